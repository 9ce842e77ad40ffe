/*
 * Holds an encrypted string that comes either from the keyboard's encrypt-text getter or from the
 * service request below, and lets a caller block for it with a bounded wait that yields an empty
 * string on any failure.
 */
package com.unionpay.tsmservice.mi.widget;

import android.os.RemoteException;

import com.unionpay.tsmservice.mi.request.GetEncryptDataRequestParams;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class EncryptDataTask extends FutureTask<String> {
    /**
     * Source of the service handle and encrypt type used by requestEncryptData.
     */
    final /* synthetic */ UPSaftyKeyboard keyboard;
    public EncryptDataTask(final UPSaftyKeyboard keyboard) {
        super(new Callable<String>() {
            @Override
            public String call() {
                return keyboard.getEncryptText();
            }
        });
        this.keyboard = keyboard;
    }

    final String awaitResult(final TimeUnit timeUnit) {
        try {
            // Waits 2000 of the caller's unit, e.g. two seconds for MILLISECONDS.
            return get(2000, timeUnit);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return "";
        } catch (ExecutionException e) {
            e.printStackTrace();
            return "";
        } catch (TimeoutException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on every path; after a timeout it interrupts a running getter so a late result
            // is discarded.
            cancel(true);
        }
    }

    // Asks the service to encrypt the given PAN; the callback completes the task, a remote failure completes it with "".
    static void requestEncryptData(final EncryptDataTask task, final String pan) {
        GetEncryptDataRequestParams params = new GetEncryptDataRequestParams();
        params.setPan(pan);
        params.setType(task.keyboard.encryptType);
        EncryptDataCallback callback = new EncryptDataCallback(task);
        try {
            task.keyboard.service.getEncryptData(params, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
            // An empty result wakes any waiting awaitResult at once instead of after the timeout.
            task.set("");
        }
    }
}
