/*
 * Opens the search screen with a type and a keyword as extras.
 */
package com.app.bfb.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.PlainActivity;

/**
 * 搜索页。
 */
public class SeekActivity extends PlainActivity {
    /**
     * The keyword leaves only as an extra; search is what puts a keyword on screen, over the title
     * PlainActivity set, and fromHotWord does not change that.
     */
    public static void start(Context context, int type, String keyword) {
        Intent intent = new Intent(context, SeekActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * 搜索关键词：关键词显示在标题处。
     */
    public void search(String keyword, boolean fromHotWord) {
        ((TextView) findViewById(R.id.tv_title)).setText(keyword);
    }
}
