/*
 * initData reads the target ids, initView restores any draft and titles the screen as a new
 * comment or as a reply, and send checks the text before posting it through CTMediaCloudRequest.
 * Both ways out go through close, which always sets RESULT_OK, so the caller learns the outcome
 * only from isCommentSucceed. A failed post only shows a toast and leaves the screen open with its
 * text.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.xjmty.ichangji.R;

/**
 * Writes a comment on the article content_id, or a reply to the comment reply_id. Sending posts it
 * and returns RESULT_OK with isCommentSucceed true; leaving returns isCommentSucceed false and the
 * text as draft.
 */
public class ReplyCommentActivity extends BaseActivity {
    private EditText editText;
    private String contentId;
    /**
     * Is 0 when the extra is missing, which means a plain comment on the article rather than a
     * reply.
     */
    private long replyId;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_reply_comment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contentId = getIntent().getStringExtra("content_id");
        replyId = getIntent().getLongExtra("reply_id", 0);
    }

    @Override
    protected void initView() {
        editText = findView(R.id.reply_comment_edit);
        // Restores earlier unsent text; with no "draft" extra the editor starts empty.
        editText.setText(getIntent().getCharSequenceExtra("draft"));
        String replyName = getIntent().getStringExtra("reply_name");
        TextView title = findView(R.id.title_middle);
        // reply_name is read only for a reply, when replyId is not 0.
        title.setText(replyId == 0 ? getString(R.string.write_comment) : getString(R.string.comment_reply_to, replyName));
        findView(R.id.title_left).setOnClickListener(this);
        findView(R.id.reply_comment_send).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reply_comment_send) {
            send();
        } else {
            // Only title_left is wired besides send, so this branch acts as back.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving keeps the untrimmed text as the draft.
        close(false, editText.getText().toString());
    }

    private void close(boolean succeed, String draft) {
        // RESULT_OK is set even when the user cancels; the outcome is carried in the extras.
        setResult(RESULT_OK, new Intent().putExtra("isCommentSucceed", succeed).putExtra("draft", draft));
        finish();
    }

    private void send() {
        // Trimmed first, so text of only spaces, e.g. "  ", counts as empty: a toast is shown and
        // no request is sent.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast(R.string.comment_empty);
            return;
        }
        AccountEntity account = AccountUtils.getAccountEntity(this);
        // With nobody signed in a null token is passed and the request still goes out.
        CTMediaCloudRequest.getInstance().publishComment(contentId, text, replyId, account == null ? null : account.getAccessToken(),
                JSONObject.class, new CmsSubscriber<JSONObject>(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (result == null) {
                            // A null result is treated as a failure, so the comment_fail text is
                            // shown as a toast and the screen stays open.
                            onFailure(getString(R.string.comment_fail));
                        } else {
                            showToast(R.string.comment_success);
                            // An empty draft is returned so the caller drops what it had kept.
                            close(true, "");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        showToast(error);
                    }
                });
    }
}
