/*
 * Runs the captcha check off the UI thread, with a loading popup shown first. On a usable server
 * reply, a dialog built from that JSON is opened. A passing answer goes to GtAppValidateTask,
 * which reports to the stored listener, and the popup is hidden once the dialog is ready or
 * errors, or when the check fails.
 */
package com.geetest.android.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

public class GtAppDlgTask extends AsyncTask<Void, Void, JSONObject> {

    private GeetestResultListener geetestResultListener;

    private Geetest captcha;
    private Context context;

    public GtAppDlgTask(Geetest captcha, Context context, GeetestResultListener geetestResultListener) {
        this.captcha = captcha;
        this.context = context;
        this.geetestResultListener = geetestResultListener;
    }

    @Override
    protected void onPreExecute() {
        ToolUtil.showPopWindowLoading(context);
    }

    @Override
    protected JSONObject doInBackground(final Void... params) {
        // The constructor's captcha is replaced by the shared instance, which onPostExecute and
        // the validate task then use.
        captcha = Geetest.getInstance();
        return captcha.checkServer();
    }

    @Override
    protected void onPostExecute(final JSONObject json) {
        // A null reply or a false getSuccess() only hides the popup; the listener is not called in
        // either case.
        if (json != null) {
            if (captcha.getSuccess()) {
                openGtTest(context, json);
            } else {
                ToolUtil.hidePopLoading();
            }
        } else {
            ToolUtil.hidePopLoading();
        }

    }

    /**
     * 弹出式验证
     * @param context
     * @param jsonObj
     */
    public void openGtTest(final Context context, JSONObject jsonObj) {

        final GtDialog dialog = new GtDialog(context, jsonObj);
        dialog.setOnCancelListener(new  DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        dialog.setGtListener(new GtDialog.GtListener() {
            @Override
            public void gtResult(boolean status, String result) {
                // result is the JSON string GtAppValidateTask parses; a new task is made each time
                // because an AsyncTask instance can execute only once.
                if (status) {
                    GtAppValidateTask task = new GtAppValidateTask(captcha);
                    task.setListener(geetestResultListener);
                    task.execute(result);
                } else {
                    Toast.makeText(GtAppDlgTask.this.context, "验证失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void gtCallClose() {

            }

            @Override
            public void gtCallReady(Boolean status) {
                ToolUtil.hidePopLoading();
                if (status) {
                }
            }

            @Override
            public void gtError() {
                ToolUtil.hidePopLoading();
            }
        });
    }
}
