/*
 * Lists platform accounts as rows with avatar, name, follower and article counts and a follow
 * button, and lets each row follow or unfollow through the cloud request client. Unlike the
 * per-row state in the subscribed list, the progress dialog and the busy flag live on the adapter,
 * so all rows share them. Each holder keeps its bound entity, a local follower count and a state
 * code. A successful follow or unfollow sets that code before restyling the button, which makes
 * the shown count go up or down by one without another server round trip.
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

public class UnsubscribedPlatformAdapter extends BaseRecyclerViewAdapter<PlatformDetailEntity> {
    private OnItemClickListener listener;
    /**
     * Created lazily by the first holder constructed and then reused by every row.
     */
    private Dialog progressDialog;
    /**
     * Adapter-wide busy flag: while any row's request is pending, clicks on every row are ignored.
     */
    private boolean requesting;

    public UnsubscribedPlatformAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ((UnsubscribedViewHolder) holder).bind(list.get(position));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnsubscribedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_platform_no_attention, parent, false), listener);
    }

    class UnsubscribedViewHolder extends RecyclerViewHolder {
        private PlatformDetailEntity entity;
        private ImageView avatarView;
        private TextView fansCountView;
        private TextView nameView;
        private TextView articleCountView;
        private TextView attentionView;
        /**
         * Follower count as currently shown, seeded from the server value in bind and moved by one
         * on each successful follow or unfollow.
         */
        private int subscribeCount;
        // 1 after a successful subscribe, 2 after a successful unsubscribe
        private int subscribeState = 0;

        public UnsubscribedViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            avatarView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.tv_name);
            articleCountView = itemView.findViewById(R.id.tv_article_num);
            fansCountView = itemView.findViewById(R.id.tv_fans_num);
            attentionView = itemView.findViewById(R.id.tv_attention);
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (entity.getIssubscribed() == 1)
                        unsubscribe();
                    else
                        subscribe();
                }
            });
            // Only the first holder creates the dialog; later holders find it already set.
            if (progressDialog == null) progressDialog = DialogUtils.getInstance(context).createProgressDialog("");

        }

        /**
         * Besides restyling the button, adjusts the follower count when the state code says a
         * request just succeeded. Example: bind shows 10 and sets the count to 10. A successful
         * follow sets state 1, shows 11 and stores 11. A later unfollow sets state 2, shows 10 and
         * stores 10.
         */
        private void updateButtonState(int status) {
            if (1 == status) {
                attentionView.setText(context.getString(R.string.attentioned_label));
                attentionView.setTextColor(context.getResources().getColor(R.color.color_8e8e93));
                attentionView.setBackground(ShapeUtils.createRectangleGradientDrawable(context.getResources().getDimension(R.dimen.DIMEN_24DP), context.getResources().getColor(R.color.color_f6f6f6)));
                // bind resets the state to 0, so the server's count is shown unchanged.
                if (subscribeState == 1) {
                    fansCountView.setText(context.getString(R.string.attention_label) + "  " + (subscribeCount + 1));
                    subscribeCount++;
                }
            } else {
                if (subscribeState == 2) {
                    fansCountView.setText(context.getString(R.string.attention_label) + "  " + (subscribeCount - 1));
                    subscribeCount--;
                }
                attentionView.setText("+ " + context.getString(R.string.attention_label));
                attentionView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                attentionView.setBackground(context.getResources().getDrawable(R.drawable.shape_ellipse_e32416));
            }

        }

        private void showToast(int strId) {
            ToastUtils.show(context, strId);
        }


        /**
         * A null item is ignored. The entity is the list element itself, so the subscribed flag
         * written by the callbacks survives a rebind, while the follower count does not.
         */
        public void bind(PlatformDetailEntity item) {
            if (item == null) return;
            entity = item;
            ImageLoader.load(item.getAvatar(), avatarView, ImageOptionsUtils.getListOptions(16));
            nameView.setText(item.getAccountName());
            subscribeCount = item.getSubscribeNum();
            subscribeState = 0;
            // Label and count are joined with two spaces; the article line below uses the same
            // pattern.
            fansCountView.setText(context.getString(R.string.attention_label) + "  " + item.getSubscribeNum());
            articleCountView.setText(context.getString(R.string.article) + "  " + item.getContent_num());
            updateButtonState(item.getIssubscribed());
        }

        public void subscribe() {
            // Shared flag, so a pending request from any row blocks this one.
            if (requesting) return;
            progressDialog.show();
            requesting = true;
            CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(context), entity.getAccountId(),
                    PlatformCommon.class, new CmsSubscriber<PlatformCommon>(context) {

                        @Override
                        public void onSuccess(PlatformCommon common) {
                            // The state code must be set before updateButtonState, because that
                            // method reads it to decide whether to add one to the follower count.
                            if (common.getData() == 1) {
                                subscribeState = 1;
                                updateButtonState(1);
                                entity.setIssubscribed(1);
                                showToast(R.string.attention_success);
                            } else {
                                // With any data value other than 1, the button, count and entity
                                // stay unchanged.
                                showToast(R.string.attentioned_label);
                            }
                            requesting = false;
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(String error) {
                            showToast(R.string.attention_fail);
                            requesting = false;
                            progressDialog.dismiss();
                        }
                    });
        }

        public void unsubscribe() {
            if (requesting) return;
            requesting = true;
            progressDialog.show();
            CTMediaCloudRequest.getInstance().unsubscribeOA(AccountUtils.getMemberId(context), entity.getAccountId(),
                    PlatformCommon.class, new CmsSubscriber<PlatformCommon>(context) {

                        @Override
                        public void onSuccess(PlatformCommon common) {
                            if (common != null) {
                                if (common.getData() == 1) {
                                    // Set before updateButtonState(0) so the shown count drops by
                                    // one; without it the count would stay unchanged.
                                    subscribeState = 2;
                                    updateButtonState(0);
                                    entity.setIssubscribed(0);
                                    showToast(R.string.attention_cancel_success);
                                } else {
                                    showToast(R.string.attention_cancel_fail);
                                }
                            }
                            // Runs even when the response is null, so the shared flag cannot stay
                            // set after a null reply.
                            progressDialog.dismiss();
                            requesting = false;
                        }

                        @Override
                        public void onFailure(String error) {
                            showToast(R.string.attention_cancel_fail);
                            requesting = false;
                            progressDialog.dismiss();
                        }
                    });
        }


    }
}
