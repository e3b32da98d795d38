// Stand-in for QMUI arch's QMUIActivity (QMUI's arch module is not served): the activity base whose back hook
// doOnBackPressed() the system back key reaches.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
