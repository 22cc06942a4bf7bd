/*
 * Shows the score stored in SysData.testResult. On each resume it requests offers and looks up its
 * views. It then picks a face icon and message by score band and writes the time used and the
 * score as colored HTML through HtmlTextFormatter. The confirm button is bound last. Because all
 * of this runs on resume, a changed result is shown after returning. The back key finishes the
 * activity.
 */
package com.bririzo.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.ads.AdManager;
import com.bririzo.helper.app.SysData;
import com.bririzo.helper.text.HtmlTextFormatter;

/**
 * 测试后的结果页
 */
public class TestResultActivity extends Activity {
    private static final String TAG = "TestResultActivity";
    private SysData sysData;
    private Button confirmButton;
    private ImageView statusView;
    private TextView messageView;
    private boolean adShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.reader_test_result);
        this.sysData = (SysData) this.getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown");
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
            default:
                break;
        }
        // Every key, back included, returns false, and super.onKeyDown is never called.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Offers are requested on every resume, not only the first.
        AdManager.showOffers(this);
        this.statusView=(ImageView) findViewById(R.id.test_result_status);
        this.messageView=(TextView) findViewById(R.id.test_result_message);
        this.confirmButton=(Button) findViewById(R.id.test_result_confirm_btn);
        int statusIcon = R.drawable.face_sad;// 默认不及格
        int statusText = R.string.test_result_sad;
        // 如果测试成绩小于60分
        if (this.sysData.testResult.score < 60) {
            statusIcon = R.drawable.face_sad;
            statusText = R.string.test_result_sad;
        } else if (this.sysData.testResult.score < 80) {
            statusIcon = R.drawable.face_ok;
            statusText = R.string.test_result_ok;
        } else {
            statusIcon = R.drawable.face_happy;
            statusText = R.string.test_result_happy;
        }
        this.statusView.setImageResource(statusIcon);
        // The font tags color the time and the score; the band's message string follows after a
        // line break, and toSpanned also gets the reader's picture directory and this context.
        this.messageView.setText(HtmlTextFormatter.toSpanned("您用时:<font color='#005831'>" + this.sysData.testResult.usedTime
                + "</font><br />您的成绩:<font color='#f26522'>" + this.sysData.testResult.score + "</font><br />" + this
                .getResources().getString(statusText), this.sysData.readerPath.getPicDir(), this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }
}
