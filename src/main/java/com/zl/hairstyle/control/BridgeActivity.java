package com.zl.hairstyle.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrimex.actions.Action1;
import com.zl.hairstyle.common.SytActivityManager;

import java.util.HashMap;

public class BridgeActivity extends Activity {
    /**
     * Keyed by the start time in milliseconds. Two start calls in the same millisecond share a
     * key, and the second overwrites the first.
     */
    private static HashMap<Long, ActionItem> actions = new HashMap<>();

    private ActionItem actionItem;
    private long key;

    private void checkIntent(Intent intent, boolean recreated) {
        if (intent == null) {
            return;
        }

        this.key = intent.getLongExtra("action_key", 0);
        // A missing extra gives 0. Nothing is looked up and the activity finishes at once.
        if (this.key > 0) {
            this.actionItem = actions.get(this.key);
        }

        // A bridge recreated (rotation, or the system reclaiming it) finds its entry again but does
        // not open the screen a second time: the one it opened is still open and answers it.
        if (this.actionItem != null) {
            if (!recreated) this.actionItem.openRunnable.run(this);
        } else {
            this.finish();
        }
    }

    private void release() {
        if (this.key > 0) {
            actions.remove(this.key);
            this.key = 0;
        }
    }

    public static void start(Action1<Activity> openRunnable, Action1<Intent> callback) {
        // A current-time key is always above 0, which checkIntent requires before it will look the
        // key up.
        long key = System.currentTimeMillis();
        ActionItem item = new ActionItem();
        item.openRunnable = openRunnable;
        item.callback = callback;

        actions.put(key, item);

        Intent intent = new Intent(SytActivityManager.lastOrDefault(), BridgeActivity.class);
        intent.putExtra("action_key", key);
        SytActivityManager.startNew(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The callback runs only on RESULT_OK. Otherwise the entry stays in the map until
        // onDestroy releases it.
        if (resultCode == RESULT_OK) {
            if (this.actionItem != null) {
                this.actionItem.callback.run(data);
                this.release();
            }
        }

        // Finishes on every result, so each bridge instance delivers at most one result.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.checkIntent(this.getIntent(), savedInstanceState != null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes this entry from the static map even when no OK result arrived, but not when the
        // bridge is only recreated, since the new instance still waits for the result.
        if (this.isFinishing()) this.release();
    }

    private static class ActionItem {
        private Action1<Activity> openRunnable;
        private Action1<Intent> callback;
    }
}
