/*
 * Shows the platform accounts a member follows as rows with avatar, name, description and a follow
 * button, and lets each row follow or unfollow its account through the cloud request client. Each
 * view holder keeps the entity it last bound, its own progress dialog and a busy flag. A click on
 * the button picks subscribe or unsubscribe from the entity's subscribed flag. A successful
 * callback restyles the button and writes the new flag back into the entity, so later clicks and
 * rebinds of that row see it.
 */
package app.platform.attention.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;

import com.drabetro.cloud.adapters.BaseRecyclerViewAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.xjmty.ichangji.R;

public class SubscribedPlatformAdapter extends BaseRecyclerViewAdapter<PlatformDetailEntity> {
    /**
     * Handed to every view holder through its base constructor so row clicks reach the caller.
     */
    private OnItemClickListener listener;

    public SubscribedPlatformAdapter(Context context, OnItemClickListener listener) {
        // context is a field of the base adapter and is used by every holder for strings,
        // resources, dialogs and toasts.
        this.context = context;
        this.listener = listener;
    }


    /**
     * The cast holds because onCreateViewHolder only creates SubscribedViewHolder; list is the
     * base adapter's data, indexed by the adapter position.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ((SubscribedViewHolder) holder).bind(list.get(position));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        return new SubscribedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_platform_home_attention, parent, false), listener);
    }

    class SubscribedViewHolder extends RecyclerViewHolder {
        /**
         * Same object as the list element last bound, so setIssubscribed in the callbacks also
         * updates the adapter's data.
         */
        private PlatformDetailEntity entity;
        private ImageView avatarView;
        private TextView nameView;
        private TextView summaryView;
        private TextView attentionView;
        /**
         * One dialog per row, made once with an empty message and shown only while this row's
         * request is pending.
         */
        private final Dialog progressDialog;
        /**
         * True from the moment a request is sent until its success or failure callback runs; while
         * set, further clicks on this row do nothing.
         */
        private boolean subscribing;

        public SubscribedViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            avatarView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.tv_name);
            summaryView = itemView.findViewById(R.id.tv_summary);
            attentionView = itemView.findViewById(R.id.tv_attention);
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice follows the entity flag, which the callbacks flip on success, so
                    // each successful request turns the next click into the opposite action.
                    if (entity.getIssubscribed() == 1)
                        unsubscribe();
                    else
                        subscribe();
                }
            });

            progressDialog = DialogUtils.getInstance(SubscribedPlatformAdapter.this.context).createProgressDialog("");

        }

        /**
         * Only status 1 gets the followed label on a rounded rectangle; any other value, such as
         * 0, gets the "+ " follow label on the ellipse drawable.
         */
        private void updateButtonState(int status) {
            if (1 == status) {
                attentionView.setText(context.getString(R.string.attentioned_label));
                attentionView.setTextColor(context.getResources().getColor(R.color.color_8e8e93));
                attentionView.setBackground(ShapeUtils.createRectangleGradientDrawable(context.getResources().getDimension(R.dimen.DIMEN_24DP), context.getResources().getColor(R.color.color_f6f6f6)));
            } else {
                attentionView.setText("+ " + context.getString(R.string.attention_label));
                attentionView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                attentionView.setBackground(context.getResources().getDrawable(R.drawable.shape_ellipse_e32416));
            }
        }

        private void showToast(int strId) {
            ToastUtils.show(context, strId);
        }


        public void bind(PlatformDetailEntity item) {
            // A null item leaves the previously bound entity and views in place.
            if (item == null) return;
            entity = item;
            ImageLoader.load(item.getAvatar(), avatarView, ImageOptionsUtils.getListOptions(16));
            nameView.setText(item.getAccountName());
            summaryView.setText(item.getDesc());
            updateButtonState(item.getIssubscribed());
        }

        public void subscribe() {
            // Drops the click while a request from this row is still pending.
            if (subscribing) return;
            progressDialog.show();
            subscribing = true;
            CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(context), entity.getAccountId(),
                    PlatformCommon.class, new CmsSubscriber<PlatformCommon>(context) {

                        @Override
                        public void onSuccess(PlatformCommon common) {
                            // A data value of 1 means the follow took effect; any other value only
                            // shows the followed-label toast and leaves the button and entity as
                            // they were.
                            if (common.getData() == 1) {
                                updateButtonState(1);
                                entity.setIssubscribed(1);
                                showToast(R.string.attention_success);
                            } else {
                                showToast(R.string.attentioned_label);
                            }
                            // Both branches, and the failure path, clear the flag and dismiss the
                            // dialog so the row accepts clicks again.
                            subscribing = false;
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(String error) {
                            showToast(R.string.attention_fail);
                            subscribing = false;
                            progressDialog.dismiss();
                        }
                    });
        }

        /**
         * Mirrors subscribe, except the busy flag is set before the dialog is shown.
         */
        public void unsubscribe() {
            if (subscribing) return;
            subscribing = true;
            progressDialog.show();
            CTMediaCloudRequest.getInstance().unsubscribeOA(AccountUtils.getMemberId(context), entity.getAccountId(),
                    PlatformCommon.class, new CmsSubscriber<PlatformCommon>(context) {

                        @Override
                        public void onSuccess(PlatformCommon common) {
                            // A null response shows no toast and changes nothing, but the flag is
                            // still cleared and the dialog dismissed below.
                            if (common != null) {
                                if (common.getData() == 1) {
                                    updateButtonState(0);
                                    entity.setIssubscribed(0);
                                    showToast(R.string.attention_cancel_success);
                                } else {
                                    showToast(R.string.attention_cancel_fail);
                                }
                            }
                            progressDialog.dismiss();
                            subscribing = false;
                        }

                        @Override
                        public void onFailure(String error) {
                            showToast(R.string.attention_cancel_fail);
                            subscribing = false;
                            progressDialog.dismiss();
                        }
                    });
        }


    }
}
