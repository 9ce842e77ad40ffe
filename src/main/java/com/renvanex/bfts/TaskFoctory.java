/*
 * Maps type code 1 or 2 to a subclass instance; any other code yields a plain Task of type
 * TYPE_UNKNOWN.
 */
package com.renvanex.bfts;

public class TaskFoctory {
	
	public static Task getTask(int type) {
		Task task = null;
		switch (type) {
		case Task.TYPE_DOWNLOAD:
			task = new DownloadTask();
			break;
			
		case Task.TYPE_AD:
			return new ADTask();

		default:
			return new Task(Task.TYPE_UNKNOWN);
		}
		
		return task;
	}
	
}
