// Stand-in for the swipe-back library's SwipeBackActivity, which no registry here serves: a plain
// AppCompatActivity, so the detail screen runs; it adds no swipe-to-close gesture.
package me.imid.swipebacklayout.lib.app;

import android.support.v7.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity {
}
