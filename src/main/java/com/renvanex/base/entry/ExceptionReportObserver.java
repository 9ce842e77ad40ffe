package com.renvanex.base.entry;

import com.renvanex.base.core.DbManager;
import com.renvanex.base.core.ReportTask;
import com.renvanex.base.net.ObservableTask;

import java.util.Observable;
import java.util.Observer;

/**
 * Drops the sent exception records from the store when the report went through.
 */
class ExceptionReportObserver implements Observer {

	private final BaseSdkEntry entry;
	private final ObservableTask task;
	private final ReportTask report;

	ExceptionReportObserver(BaseSdkEntry entry, ObservableTask task, ReportTask report) {
		this.entry = entry;
		this.task = task;
		this.report = report;
	}

	@Override
	public void update(Observable observable, Object result) {
		task.deleteObserver(this);
		if (Boolean.TRUE.equals(result)) {
			DbManager.delete(report.getItems());
		}
	}
}
