/*
 * The adapter keeps a flat list of rows, and getView picks a header TextView or a comment view by
 * comment_id. A comment row is built from the entity plus its comments list, joined into a chain
 * that is handed to bindComments. The expanded set and the like and oppose maps are shared by
 * every row, so a change made through them shows on the next redraw. setEntities replaces the rows
 * and addEntities appends more.
 */
package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabetro.cloud.entities.CommentEntity;
import com.drabetro.cloud.helper.CommentHelper;
import com.drabetro.cloud.views.CommentFloorNewItemFourView;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.xjmty.ichangji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of an article's comment list: a section header (comment_id 0, its content is the text) or
 * a comment over the chain it replies to, drawn by CommentFloorNewItemFourView. A chain of more
 * than three collapses behind "show all" until that is tapped.
 */
public class CommentListAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<CommentEntity> entities = new ArrayList<>();
    /**
     * Holds the ids of comments whose whole chain is shown; it lives in the adapter because the
     * row views are recycled between comments.
     */
    private final Set<Long> expanded = new HashSet<>();
    /**
     * Maps keyed by comment id; the setters replace them whole rather than merging.
     */
    private HashMap<Long, Boolean> likeStates = new HashMap<>();
    private HashMap<Long, Boolean> opposeStates = new HashMap<>();
    private String title;
    private long topicId;

    public CommentListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setEntities(List<CommentEntity> list) {
        entities.clear();
        addEntities(list);
    }

    public void addEntities(List<CommentEntity> list) {
        // The list must not be null, since ArrayList.addAll throws on null.
        entities.addAll(list);
        notifyDataSetChanged();
    }

    public void setLikeStates(HashMap<Long, Boolean> states) {
        likeStates = states;
        notifyDataSetChanged();
    }

    public void setOpposeStates(HashMap<Long, Boolean> states) {
        opposeStates = states;
        notifyDataSetChanged();
    }

    /**
     * A like went through: every row of that comment shows its new count and the liked state.
     */
    public void onCommentSupported(Comment comment) {
        CommentHelper.markSupported(comment, likeStates);
        for (CommentEntity entity : entities) {
            // Matches by id over the top-level rows and copies the new count into each match.
            if (entity.comment_id == comment.comment_id) entity.support_count = comment.support_count;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public CommentEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, so a recycled convertView is always of the kind its row needs and the casts
        // in getView hold: type 0 for headers, 1 for comments.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).comment_id == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CommentEntity entity = getItem(position);
        if (entity.comment_id == 0) {
            TextView header = convertView != null ? (TextView) convertView
                    : (TextView) View.inflate(activity, R.layout.item_comment_header, null);
            header.setText(entity.content);
            return header;
        }
        CommentFloorNewItemFourView view = convertView != null ? (CommentFloorNewItemFourView) convertView
                : new CommentFloorNewItemFourView(activity, null);
        // The listeners are set again on every bind because a recycled view may have served
        // another comment; each one captures this entity's id.
        view.setOnShowAllListener(() -> {
            expanded.add(entity.comment_id);
            notifyDataSetChanged();
        });
        view.setOnHideAllListener(() -> {
            expanded.remove(entity.comment_id);
            notifyDataSetChanged();
        });
        // The comment, then the comments it answers, nearest first; each one answers the next.
        ArrayList<CommentEntity> chain = new ArrayList<>();
        chain.add(entity);
        if (entity.comments != null) chain.addAll(entity.comments);
        // Example: entity A with comments [B, C] gives chain [A, B, C]; A's target_passport
        // becomes B's passport and B's becomes C's, C's is left as it was, and all three take A's
        // comment_content_info. The entities are changed in place, so these values stay after the
        // bind.
        for (int i = 0; i < chain.size(); i++) {
            chain.get(i).comment_content_info = entity.comment_content_info;
            if (i + 1 < chain.size()) chain.get(i).target_passport = chain.get(i + 1).passport;
        }
        // The chain length is passed as the count, and the expanded flag decides whether a chain
        // longer than three is shown in full.
        view.bindComments(activity, this, null, chain, chain.size(), expanded.contains(entity.comment_id), topicId, title,
                null, null, 0, null, opposeStates, likeStates);
        return view;
    }
}
