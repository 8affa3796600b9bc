/*
 * Binds one row of the official-message list. convert records the message, decides from the
 * previous row whether view g shows a time, and then sends any MsgGuideEntity payload to one of
 * four binders chosen by its notify type. The VIP and diamond binders first read a per-message
 * Room record on a background task. Each such result is dropped if boundItem has changed in the
 * meantime. Claim clicks call VipRewardRepository or putAward, update the button on the reply, and
 * for diamonds write the claim back to the local record.
 */
package com.talrilor.live.module.message;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.notify.SysNotifyType;
import com.bumptech.glide.Glide;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.google.gson.Gson;
import com.talrilor.live.R;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.db.entity.IMDiamondPush;
import com.talrilor.live.data.db.entity.IMVipPush;
import com.talrilor.live.data.source.http.HttpDataSourceImpl;
import com.talrilor.live.data.source.http.request.AwardRequest;
import com.talrilor.live.data.source.http.response.AwardResponse;
import com.talrilor.live.data.source.http.response.PostVipDailyRewardResponse;
import com.talrilor.live.databinding.ItemOfficialMessageBinding;
import com.talrilor.live.ui.base.adapter.BaseQuickHolder;

import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AnimationUtils;
import unnamed.CardEventTracker;
import unnamed.DimenUtils;
import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.MapTypeToken;
import unnamed.ServerTimeManager;
import unnamed.SimpleAsyncTask;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.VipRewardRepository;
import unnamed.CollectionUtils;

/**
 * Row holder for IMOfficialMessageAdapter. The adapter reference is kept so convert can read the
 * item one position earlier.
 */
public class IMOfficialMessageHolder extends BaseQuickHolder<IMMessage, ItemOfficialMessageBinding> {
    /**
     * Used only to fetch the item before this holder's position when deciding whether to show the
     * time.
     */
    public IMOfficialMessageAdapter adapter;
    /**
     * Holds the message from the latest convert call. The background-task callbacks compare the
     * message they captured against this field by reference, and return without touching views if
     * the holder was rebound in between.
     */
    private IMMessage boundItem;

    public IMOfficialMessageHolder(ItemOfficialMessageBinding itemBinding, IMOfficialMessageAdapter adapter) {
        super(itemBinding);
        this.adapter = adapter;
    }

    @Override
    public void convert(IMMessage item) {
        super.convert(item);
        // Set before any binder starts async work, so the callbacks compare against the current
        // message.
        boundItem = item;
        IMMessage beforeItem = null;
        // Position 0 has no predecessor, so the first row always shows its time. A negative
        // position also fails this test.
        if (getAdapterPosition() > 0) {
            beforeItem = adapter.getItem(getAdapterPosition() - 1);
        }
        // The time is hidden when isNearEnough judges the two timestamps close. Otherwise it is
        // formatted as "MM/dd HH:mm", so 5 March at 14:07 local time reads "03/05 14:07".
        if (beforeItem != null && TimeFormatter.isNearEnough(item.timestamp, beforeItem.timestamp)) {
            binding.g.setVisibility(View.GONE);
        } else {
            binding.g.setText(TimeFormatter.getTimeString(new Date(item.timestamp), "MM/dd HH:mm"));
            binding.g.setVisibility(View.VISIBLE);
        }

        MsgExtensionData msgExtensionData = item.extensionData;
        // Only MsgGuideEntity payloads are bound here. For any other payload the type-specific
        // views keep whatever visibility the holder last had.
        if (msgExtensionData instanceof MsgGuideEntity) {
            MsgGuideEntity msgEntity = (MsgGuideEntity) msgExtensionData;
            // Each type is compared against a SysNotifyType value. Both gem values share one
            // binder, and every unmatched type falls through to the generic official layout.
            if (msgEntity.type == SysNotifyType.GOLD_OBTAIN.value()) {
                bindDiamondGold(item, msgEntity);
            } else if (msgEntity.type == SysNotifyType.VIP_GOLD_OBTAIN.value()) {
                bindVipGold(item);
            } else if (msgEntity.type == SysNotifyType.GEM_GOLD_1.value() || msgEntity.type == SysNotifyType.GEM_GOLD_2.value()) {
                bindGemGold(msgEntity, item, beforeItem);
            } else {
                bindOfficial(msgEntity);
            }
        }
    }

    /**
     * Uses the same sections as bindOfficial but decides the time again, and picks the colour of p
     * and the icon in j from the expireTime found in the extra JSON.
     */
    private void bindGemGold(MsgGuideEntity msgEntity, IMMessage item, IMMessage beforeItem) {
        binding.l.setVisibility(View.VISIBLE);
        binding.d.setVisibility(View.GONE);
        binding.s.setVisibility(View.GONE);
        binding.e.setVisibility(View.GONE);

        // Overrides the GONE set in convert with INVISIBLE, so a grouped gem row still reserves
        // the space of the time label.
        if ((beforeItem != null && TimeFormatter.isNearEnough(item.timestamp, beforeItem.timestamp))) {
            binding.g.setVisibility(View.INVISIBLE);
        }else {
            binding.g.setText(TimeFormatter.getTimeString(new Date(item.timestamp), "MM/dd HH:mm"));
            binding.g.setVisibility(View.VISIBLE);
        }

        if (CollectionUtils.notEmptyString(msgEntity.image)) {
            binding.i.setVisibility(View.VISIBLE);
            Glide.with(context).load(msgEntity.image).into(binding.i);
        } else {
            binding.i.setVisibility(View.GONE);
        }

        if (CollectionUtils.notEmptyString(msgEntity.text)) {
            binding.o.setVisibility(View.VISIBLE);
            binding.o.setText(msgEntity.text);
        } else {
            binding.o.setVisibility(View.GONE);
        }

        binding.k.setVisibility(!TextUtils.isEmpty(msgEntity.link) ? View.VISIBLE : View.GONE);

        // A parse failure here is swallowed, such as malformed JSON or a non-numeric expireTime.
        // In that case p and j keep their previous styling.
        try {
            // Gson returns null for a null extra string, and the emptiness and null checks below
            // cover that case.
            Map<String, String> extraMap = new Gson().fromJson(msgEntity.extra, new MapTypeToken<Map<String, String>>() {
            }.getType());
            if (!TextUtils.isEmpty(msgEntity.extra) && extraMap != null && extraMap.size() > 0) {
                String expireTime = extraMap.get("expireTime");
                // A missing expireTime becomes 0, which is never later than the server time, so
                // such a row gets the grey styling. For example, expire 0 turns grey, -1 stays
                // purple, and a time still in the future stays purple.
                long expire = Long.parseLong(!TextUtils.isEmpty(expireTime) ? expireTime : "0");
                // Writes the parsed value back onto the entity, so other code holding this
                // MsgGuideEntity sees it.
                msgEntity.expireTime = expire;
                if (expire != -1 && expire <= ServerTimeManager.get().getRealTime()) {
                    binding.p.setTextColor(Color.parseColor("#C7D3E0"));
                    binding.j.setImageResource(R.drawable.ic_official_grey);
                } else {
                    binding.p.setTextColor(Color.parseColor("#B947FF"));
                    binding.j.setImageResource(R.drawable.ic_official);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Generic official layout: shows l, hides the VIP and diamond sections, and sets an optional
     * image, text and k according to which fields are present.
     */
    private void bindOfficial(MsgGuideEntity msgEntity) {
        binding.l.setVisibility(View.VISIBLE);
        binding.d.setVisibility(View.GONE);
        binding.s.setVisibility(View.GONE);
        binding.e.setVisibility(View.GONE);
        // Tints m's indeterminate drawable white via SRC_IN, so the drawable takes on white while
        // keeping its own shape.
        binding.m.getIndeterminateDrawable()
                .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // The text's top margin is 8dp only when an image sits above it, and 0 otherwise, so text
        // without an image starts flush at the top.
        ConstraintLayout.LayoutParams textLayoutParams = (ConstraintLayout.LayoutParams) binding.o.getLayoutParams();
        if (CollectionUtils.notEmptyString(msgEntity.image)) {
            binding.i.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(msgEntity.image).into(binding.i);
            textLayoutParams.topMargin = DimenUtils.dp2px(8);
        } else {
            textLayoutParams.topMargin = 0;
            binding.i.setVisibility(View.GONE);
        }
        if (CollectionUtils.notEmptyString(msgEntity.text)) {
            binding.o.setVisibility(View.VISIBLE);
            binding.o.setText(msgEntity.text);
        } else {
            binding.o.setVisibility(View.GONE);
        }
        // k is shown only when the entity carries a non-empty link.
        binding.k.setVisibility(!TextUtils.isEmpty(msgEntity.link) ? View.VISIBLE : View.GONE);
    }

    /**
     * VIP daily-gold row: shows section s with the VIP icon. It then fills u, q and t from the
     * local IMVipPush record, or from VipRewardRepository when no record exists.
     */
    private void bindVipGold(IMMessage item) {
        binding.l.setVisibility(View.GONE);
        binding.d.setVisibility(View.GONE);
        binding.s.setVisibility(View.VISIBLE);
        binding.s.setOnClickListener(v -> {

        });

        ConstraintLayout.LayoutParams textLayoutParams = (ConstraintLayout.LayoutParams) binding.x.getLayoutParams();
        binding.v.setVisibility(View.VISIBLE);
        textLayoutParams.topMargin = DimenUtils.dp2px(8);

        Glide.with(itemView.getContext()).load(R.drawable.ic_msg_vip).into(binding.v);
        // The Room lookup by msgId is done inside doInBackground. Its result goes to onSuccess.
        ThreadUtils.execute(new SimpleAsyncTask<IMVipPush>() {
            @Override
            public IMVipPush doInBackground() {
                return AppRoomDatabase.getDatabase().imVipPushDao().getIMVip(item.msgId);
            }

            @Override
            public void onSuccess(IMVipPush vipPush) {
                // Drops the result if this holder now shows a different message, so the views of a
                // recycled row are not overwritten.
                if (boundItem != item) {
                    return;
                }
                if (vipPush != null) {
                    // Counts as claimed if either status is 2 or receive is 1. The event code
                    // becomes 1 for claimed, 0 for claimable and 2 for expired.
                    boolean isGet = vipPush.getStatus() == 2 || vipPush.getReceive() == 1;
                    String gold = "+" + vipPush.getGold();
                    binding.u.setText(gold);
                    int event = 2;
                    if (isGet) {
                        event = 1;
                        binding.q.setVisibility(View.VISIBLE);
                        binding.t.setText(R.string.claimed);
                        binding.t.setOnClickListener(null);
                        binding.t.setBackgroundResource(R.drawable.bg_btn_msg_vip_claimed);
                    } else {
                        binding.q.setVisibility(View.GONE);
                        // Claimable only while server time is strictly before expireAt. With
                        // expireAt 1000, time 999 arms the button and time 1000 shows a plain
                        // claim label with no listener.
                        if (ServerTimeManager.get().getRealTime() < vipPush.getExpireAt()) {
                            setVipReward(vipPush);
                            event = 0;
                        } else {
                            binding.t.setText(R.string.claim);
                            binding.t.setBackgroundResource(R.drawable.bg_btn_msg_claimed);
                            binding.t.setOnClickListener(null);
                        }
                    }
                    // hasShow 0 means no show event has been recorded for this record. The tracker
                    // call and the flag update then run together on a background thread, and the
                    // record is written back through the DAO's insert.
                    if (vipPush.getHasShow() == 0) {
                        // event is reassigned above, so it is copied into a final local that the
                        // lambda can capture.
                        final int showEvent = event;
                        ThreadUtils.execute(() -> {
                            CardEventTracker.onMsgVipReceiveShowEvent(showEvent);
                            vipPush.setHasShow(1);
                            AppRoomDatabase.getDatabase().imVipPushDao().insert(vipPush);
                        });
                    }
                } else {
                    // No local record: the repository supplies one. Status 2 means claimed, 1 arms
                    // the claim button, and any other status shows the inactive claim label. error
                    // leaves the views as they were.
                    VipRewardRepository.getVipDailyReward(item, new VipRewardRepository.Callback<IMVipPush>() {
                        @Override
                        public void result(IMVipPush dailyRewardResponse) {
                            String gold = "+" + dailyRewardResponse.getGold();
                            binding.u.setText(gold);
                            if (dailyRewardResponse.getStatus() == 2) {
                                binding.q.setVisibility(View.VISIBLE);
                                binding.t.setBackgroundResource(R.drawable.bg_btn_msg_vip_claimed);
                                binding.t.setText(R.string.claimed);
                                binding.t.setOnClickListener(null);
                            } else if (dailyRewardResponse.getStatus() == 1) {
                                binding.q.setVisibility(View.GONE);
                                setVipReward(dailyRewardResponse);
                            } else {
                                binding.q.setVisibility(View.GONE);
                                binding.t.setText(R.string.claim);
                                binding.t.setBackgroundResource(R.drawable.bg_btn_msg_claimed);
                                binding.t.setOnClickListener(null);
                            }
                        }

                        @Override
                        public void error(int code) {
                        }
                    });
                }
            }
        });

    }

    /**
     * Diamond row: only acts when extra parses to a non-empty map. In that case it shows sections
     * d, e and f, loads the entity image or a default icon into h, and reads the claim state from
     * the local IMDiamondPush.
     */
    private void bindDiamondGold(IMMessage item, MsgGuideEntity msgEntity) {
        try {
            Map<String, String> extraMap = new Gson().fromJson(msgEntity.extra, new MapTypeToken<Map<String, String>>() {
            }.getType());
            if (!TextUtils.isEmpty(msgEntity.extra) && extraMap != null && extraMap.size() > 0) {
                binding.l.setVisibility(View.GONE);
                binding.s.setVisibility(View.GONE);
                binding.d.setVisibility(View.VISIBLE);
                binding.e.setVisibility(View.VISIBLE);
                binding.f.setVisibility(View.VISIBLE);
                binding.d.setOnClickListener(v -> {

                });

                ConstraintLayout.LayoutParams textLayoutParams = (ConstraintLayout.LayoutParams) binding.n.getLayoutParams();
                binding.h.setVisibility(View.VISIBLE);
                binding.n.setVisibility(View.VISIBLE);
                textLayoutParams.topMargin = DimenUtils.dp2px(8);

                if (CollectionUtils.notEmptyString(msgEntity.image)) {
                    Glide.with(itemView.getContext()).load(msgEntity.image).into(binding.h);
                } else {
                    Glide.with(itemView.getContext()).load(R.drawable.ic_msg_dimoand).into(binding.h);
                }

                // The extra map supplies the expiry, the claim code and configId for the award
                // request, and the gold amount shown in the text.
                String expireTime = extraMap.get("expireTime");
                // 获取免费金币code
                String code = extraMap.get("code");
                // 获取免费金币的configId
                String configId = extraMap.get("configId");
                String gold = extraMap.get("gold");
                String finalExpireTime = expireTime;

                String finalConfigId = configId;
                String finalGold = gold;
                ThreadUtils.execute(new SimpleAsyncTask<IMDiamondPush>() {
                    @Override
                    public IMDiamondPush doInBackground() {
                        return AppRoomDatabase.getDatabase().imDiamondPushDao().getIMDiamond(item.msgId);
                    }

                    @Override
                    public void onSuccess(IMDiamondPush diamondPush) {
                        if (boundItem != item) {
                            return;
                        }
                        // Only receive == 1 counts as claimed. That state shows the gold text,
                        // reveals b and disables f. Any other value goes through the expiry check.
                        if (diamondPush != null) {
                            if (diamondPush.getReceive() != 0 && diamondPush.getReceive() == 1) {
                                if (!TextUtils.isEmpty(finalGold)) {
                                    setDiamondText(Long.parseLong(finalGold));
                                }
                                binding.b.setVisibility(View.VISIBLE);
                                binding.f.setText(R.string.claimed);
                                binding.f.setOnClickListener(null);
                                binding.f.setBackgroundResource(R.drawable.bg_btn_msg_claimed);
                            } else {
                                setupDiamondLogic(finalExpireTime, code, finalConfigId, finalGold, diamondPush, extraMap, msgEntity.type);
                            }
                        } else {
                            // No stored record yet: a fresh record with receive 0 is built in
                            // memory. A later successful claim then has a record to mark as
                            // received and insert.
                            diamondPush = new IMDiamondPush();
                            diamondPush.setMsgId(item.msgId);
                            diamondPush.setReceive(0);
                            setupDiamondLogic(finalExpireTime, code, finalConfigId, finalGold, diamondPush, extraMap, msgEntity.type);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Chooses between the claimable and expired states from expireTime. The comparison is
     * inclusive, so with expire 5000 a server time of 5000 is still claimable. An empty expireTime
     * only hides b and leaves the rest unchanged.
     */
    private void setupDiamondLogic(String expireTime, String code, String configId, String gold, IMDiamondPush diamondPush, Map<String, String> extraMap, int type) {
        binding.b.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(expireTime)) {
            long expire = Long.parseLong(expireTime);
            if (ServerTimeManager.get().getRealTime() <= expire) {
                if (!TextUtils.isEmpty(gold)) {
                    setDiamondText(Long.parseLong(gold));
                }
                binding.c.setVisibility(View.VISIBLE);
                binding.f.setBackgroundResource(R.drawable.bg_btn_msg_first_claim);
                binding.f.setText(R.string.claim_first);
                // A click does nothing without a configId. Otherwise it blanks f's text, shows m,
                // and starts the award request, and getFreeDiamond hides m again when the request
                // returns.
                binding.f.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(configId)) {
                        binding.f.setText("");
                        binding.m.setVisibility(View.VISIBLE);
                        getFreeDiamond(code, Long.parseLong(configId), diamondPush, gold, extraMap);
                        CardEventTracker.appMessageClick(
                                type);
                    }
                });

            } else {
                // Expired state: dark text saying the diamonds expired, an inactive claim label
                // with no listener, and section e hidden.
                binding.n.setTextColor(Color.parseColor("#182639"));
                binding.n.setText(R.string.free_diamond_expired);
                binding.f.setText(R.string.claim);
                binding.f.setBackgroundResource(R.drawable.bg_btn_msg_claimed);
                binding.f.setOnClickListener(null);
                binding.e.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Arms button t to post the VIP daily claim. w is shown while the request runs, and every
     * reply path removes the click listener, so the button can be pressed only once per binding.
     */
    private void setVipReward(IMVipPush dailyRewardResponse) {
        binding.t.setBackgroundResource(R.drawable.bg_btn_msg_first_claim);
        binding.t.setText(R.string.claim_first);
        binding.t.setOnClickListener(v -> {
            binding.t.setText("");
            binding.w.setVisibility(View.VISIBLE);
            VipRewardRepository.postVipDailyReward(dailyRewardResponse, new VipRewardRepository.Callback<PostVipDailyRewardResponse>() {
                @Override
                public void result(PostVipDailyRewardResponse postVipDailyRewardResponse) {
                    binding.w.setVisibility(View.GONE);
                    binding.t.setBackgroundResource(R.drawable.bg_btn_msg_vip_claimed);
                    // 显示动画
                    AnimationUtils.onScaleAnimationBySpring(binding.q);
                    ToastUtils.showShort(context.getString(R.string.claimed));
                    binding.t.setText(R.string.claimed);
                    binding.t.setOnClickListener(null);
                }

                @Override
                public void error(int code) {
                    binding.w.setVisibility(View.GONE);
                    binding.t.setBackgroundResource(R.drawable.bg_btn_msg_claimed);
                    binding.t.setOnClickListener(null);
                    // 20008 toasts that the reward expired and shows the inactive claim label.
                    // 20009 shows "claimed" without a toast. Any other code falls back to the
                    // inactive claim label.
                    if (code == 20008) {
                        ToastUtils.showShort(context.getString(R.string.free_diamond_expired));
                        binding.t.setText(R.string.claim);
                    } else if (code == 20009) {
                        binding.t.setText(R.string.claimed);
                    } else {
                        binding.t.setText(R.string.claim);
                    }
                }
            });
            // The click is tracked as soon as the post is started, whatever its result.
            CardEventTracker.appMessageClick(
                    206);
        });
    }

    /**
     * Fills n with the success message and highlights the first place where the gold digits appear
     * in it. For example, gold 50 in a message with "50" at index 8 colours and enlarges the span
     * 8 to 10. The typeface span covers the whole message.
     */
    private void setDiamondText(long gold) {
        binding.n.setTextColor(Color.parseColor("#FF6508"));
        String goldStr = String.valueOf(gold);
        String message = context.getString(R.string.free_diamond_success, goldStr);
        int startIndex = message.indexOf(goldStr);
        int endIndex = startIndex + goldStr.length();
        SpannableString spannable = new SpannableString(message);
        // indexOf returns -1 when the digits are absent from the formatted text. In that case no
        // span is added and the plain message is shown.
        if (startIndex >= 0) {
            int color = context.getResources().getColor(R.color.color_FFE242);
            spannable.setSpan(new ForegroundColorSpan(color), startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.5f), startIndex, endIndex,
                    0);
            spannable.setSpan(new TypefaceSpan("sans-serif-black"), 0,
                    message.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        binding.n.setText(spannable);
    }

    /**
     * Sends code and configId as a JSON text/plain body through putAward with "V1". On the reply
     * it hides m and updates f, n and e according to the result code.
     */
    public void getFreeDiamond(String code, long configId, IMDiamondPush imDiamondPush, String gold, Map<String, String> extraMap) {
        AwardRequest requestBean = new AwardRequest(code, configId);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), new Gson().toJson(requestBean));
        HttpDataSourceImpl.getInstance().putAward("V1", body).enqueue(new HttpCallback<BaseResponse<AwardResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<AwardResponse>> call) {
            }

            @Override
            public void onError(HttpCall<BaseResponse<AwardResponse>> call, HttpError error) {
                super.onError(call, error);
                binding.m.setVisibility(View.GONE);
                ToastUtils.showShort(context.getString(R.string.internet_error));
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<AwardResponse>> call, BaseResponse<AwardResponse> responseBaseResponse) {
                binding.m.setVisibility(View.GONE);
                // An ok response with null data only hides m.
                if (responseBaseResponse.isOk()) {
                    AwardResponse response = responseBaseResponse.getData();
                    if (response != null) {
                        binding.f.setBackgroundResource(R.drawable.bg_btn_msg_claimed);
                        AnimationUtils.onScaleAnimationBySpring(binding.b);
                        ToastUtils.showShort(context.getString(R.string.claimed));
                        binding.f.setText(R.string.claimed);
                        binding.f.setOnClickListener(null);
                        ThreadUtils.execute(() -> {
                            // The record is marked received and saved off the main thread. This is
                            // the record built in bindDiamondGold when none existed.
                            if (imDiamondPush != null) {
                                imDiamondPush.setReceive(1);
                                AppRoomDatabase.getDatabase().imDiamondPushDao().insert(imDiamondPush);
                            }
                        });
                        // 刷新用户精灵币
                        EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                        analyticsResult(TextUtils.isEmpty(gold) ? 0 : Long.parseLong(gold), "1", "", extraMap);
                    }
                } else {
                    // 20006 is handled as already claimed: n says so, and f and e are hidden.
                    // 20005 is handled as expired: f stays as an inactive claim label. Any other
                    // failing code changes nothing beyond hiding m.
                    if (responseBaseResponse.getCode() == 20006) {
                        ToastUtils.showShort(context.getString(R.string.free_diamond_claimed));
                        binding.n.setTextColor(Color.parseColor("#182639"));
                        binding.n.setText(R.string.free_diamond_claimed);
                        binding.f.setVisibility(View.GONE);
                        binding.e.setVisibility(View.GONE);
                        analyticsResult(TextUtils.isEmpty(gold) ? 0 : Long.parseLong(gold), "0", "1", extraMap);
                    } else if (responseBaseResponse.getCode() == 20005) {
                        ToastUtils.showShort(context.getString(R.string.free_diamond_expired));
                        binding.n.setTextColor(Color.parseColor("#182639"));
                        binding.n.setText(R.string.free_diamond_claimed);
                        binding.f.setText(R.string.claim);
                        binding.f.setBackgroundResource(R.drawable.bg_btn_msg_claimed);
                        binding.f.setOnClickListener(null);
                        binding.e.setVisibility(View.GONE);
                        analyticsResult(TextUtils.isEmpty(gold) ? 0 : Long.parseLong(gold), "0", "", extraMap);
                    }
                }
            }
        });

    }

    /**
     * Reports the claim result with a click label built from extra. For clickAction "0" the label
     * comes from closeAction ("1-1" or "1-2"). For "1" and "2" it comes from genderSelectAction
     * ("2-x" or "3-x"), so clickAction "1" with genderSelectAction "0" gives "2-1". Any other
     * combination leaves it null.
     */
    private void analyticsResult(long gold, String result, String resultAttribute, Map<String, String> extraMap) {
        try {
            String clickAction = extraMap.get("clickAction");
            String closeAction = extraMap.get("closeAction");
            String jumpType = extraMap.get("genderSelectAction");
            String showCount = extraMap.get("showCount");
            String click = null;
            if ("0".equals(clickAction)) {
                if ("0".equals(closeAction)) {
                    click = "1-1";
                } else if ("1".equals(closeAction)) {
                    click = "1-2";
                }
            } else if ("1".equals(clickAction)) {
                if ("0".equals(jumpType)) {
                    click = "2-1";
                } else if ("1".equals(jumpType)) {
                    click = "2-2";
                }
            } else if ("2".equals(clickAction)) {
                if ("0".equals(jumpType)) {
                    click = "3-1";
                } else if ("1".equals(jumpType)) {
                    click = "3-2";
                }
            }
            // A missing showCount is sent as 0. A non-numeric one throws and is swallowed, in
            // which case no event is sent.
            CardEventTracker.freeDiamondPopupResultEvent(gold, result, resultAttribute, click,
                    TextUtils.isEmpty(showCount) ? 0 : Integer.parseInt(showCount), "0", 0);
        } catch (Exception e) {
        }
    }
}
