/*
 * Turns the tracking events of several screens into log lines. Each public method passes an event
 * name, fixed except in sendPushEvent where the caller gives it, with alternating key and value
 * arguments to track. track joins them into one info-level line under the tag CardEventTracker.
 * List arguments are reduced to their sizes through size. No state is kept between calls, so the
 * methods need no setup or order.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

import java.util.List;

/**
 * Fire-and-forget tracking events of the cards, shop, VIP, free-diamond and message screens. The
 * analytics backend is an outside service: each event is only logged.
 */
public final class CardEventTracker {

    private static final String TAG = "CardEventTracker";

    private CardEventTracker() {
    }

    /** Logs one event with its properties given as key, value pairs. */
    private static void track(String event, Object... keyValues) {
        // Because the builder starts with the event name, an event with no properties logs as its
        // bare name, such as "card_tab_show".
        StringBuilder sb = new StringBuilder(event);
        // The index moves two at a time and the loop runs only while a whole pair remains, so an
        // odd trailing key is dropped: ("a", 1, "b") logs just " a=1".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // append(Object) writes String.valueOf of each key and value, so a null logs as "null"
            // and a JSONObject as its JSON text.
            sb.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        Log.i(TAG, sb.toString());
    }

    /**
     * Only the element count reaches the log, never the elements; a null list and an empty one
     * both give 0.
     */
    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static void appMessageClick(int type) {
        track("app_message_click", "type", type);
    }

    /** @param params the card's own tracking parameters (its buildParams()) */
    public static void cardReceiveEvent(Object params, String toUid, String onlineStatus) {
        // params is appended whole, so the card's parameters appear as one nested value after
        // params= rather than as separate keys.
        track("card_receive", "params", params, "to_uid", toUid, "online_status", onlineStatus);
    }

    public static void cardReportClickEvent(Object params, String toUid) {
        track("card_report_click", "params", params, "to_uid", toUid);
    }

    public static void cardTabShowEvent() {
        track("card_tab_show");
    }

    public static void homeCardShowEvent() {
        track("home_card_show");
    }

    public static void diamondFirstBannerShowEvent(int type, int from) {
        track("diamond_first_banner_show", "type", type, "from", from);
    }

    public static void diamondFirstBannerClickEvent(int type, int from) {
        track("diamond_first_banner_click", "type", type, "from", from);
    }

    public static void diamondFirstBannerSuccessEvent(int gold) {
        track("diamond_first_banner_success", "gold", gold);
    }

    public static void diamondShowEvent(List<?> products, int discount, String from, int type) {
        // A three-item product list logs as products=3; discount and type stay as given.
        track("diamond_show", "products", size(products), "discount", discount, "from", from, "type", type);
    }

    public static void diamondItemClickEvent(int type, String packageId, int from, String payAfter, String clickType) {
        track("diamond_item_click", "type", type, "package_id", packageId, "from", from,
                "pay_after", payAfter, "click_type", clickType);
    }

    public static void diamondWindowCloseEvent(List<?> products, int from, int type) {
        // Uses the same products count and the same from and type keys as diamondShowEvent.
        track("diamond_window_close", "products", size(products), "from", from, "type", type);
    }

    public static void fieryVideosShowEvent(String status) {
        track("fiery_videos_show", "status", status);
    }

    public static void fieryVideosClickEvent() {
        track("fiery_videos_click");
    }

    public static void freeDiamondPopupShowEvent(long gold, String style, int showCount, int adEnabled) {
        // adEnabled is logged under the shorter key ad.
        track("free_diamond_popup_show", "gold", gold, "style", style, "show_count", showCount, "ad", adEnabled);
    }

    public static void freeDiamondPopupClickEvent(long gold, String click, String style, int showCount, int adEnabled) {
        track("free_diamond_popup_click", "gold", gold, "click", click, "style", style,
                "show_count", showCount, "ad", adEnabled);
    }

    public static void freeDiamondPopupResultEvent(long gold, String result, String resultAttribute, String style,
                                                   int showCount, String source, int isDouble) {
        // resultAttribute and isDouble are logged under the keys attribute and double, not their
        // parameter names.
        track("free_diamond_popup_result", "gold", gold, "result", result, "attribute", resultAttribute,
                "style", style, "show_count", showCount, "source", source, "double", isDouble);
    }

    public static void freeDiamondRvLoadSuccessEvent() {
        track("free_diamond_rv_load_success");
    }

    public static void freeDiamondRvPlayCompleteEvent() {
        track("free_diamond_rv_play_complete");
    }

    /** @param giftId the gift's id as the gift bean holds it */
    public static void imClaimGiftClick(long toUid, Object giftId, int balance, int type) {
        // giftId is appended through its toString, whatever type the gift bean stores it as.
        track("im_claim_gift_click", "to_uid", toUid, "gift_id", giftId, "balance", balance, "type", type);
    }

    public static void invitationButtonClickEvent() {
        track("invitation_button_click");
    }

    /** @param status 1 claimed, 0 claimable, 2 expired */
    public static void onMsgVipReceiveShowEvent(int status) {
        track("msg_vip_receive_show", "status", status);
    }

    public static void payFailedPopupShowEvent(String type, String from) {
        track("pay_failed_popup_show", "type", type, "from", from);
    }

    public static void payFailedPopupClickEvent(String type, String from, String click) {
        track("pay_failed_popup_click", "type", type, "from", from, "click", click);
    }

    public static void pushFirstShowResultEvent(String result, String reason) {
        track("push_first_show_result", "result", result, "reason", reason);
    }

    public static void sendReplyOperatorMsgEvent(long toUid) {
        // The logged event name reply_operator_msg differs from the method name, so log searches
        // must use the event name.
        track("reply_operator_msg", "to_uid", toUid);
    }

    public static void showVipPageEvent(int from, int page, int discount, double originalPrice, double price) {
        // Prices are doubles in Java's default text form: 4.99 logs as price=4.99 and a whole 5 as
        // price=5.0.
        track("vip_page_show", "from", from, "page", page, "discount", discount,
                "original_price", originalPrice, "price", price);
    }

    public static void systemMessageClickEvent(String msgId, String type, String style, String location,
                                               String source, String templateId, String event, String from) {
        // Eight string properties in fixed order; a null among them logs as "null" rather than
        // being skipped.
        track("system_message_click", "msg_id", msgId, "type", type, "style", style, "location", location,
                "source", source, "template_id", templateId, "event", event, "from", from);
    }

    public static void videoCallReceiveClickEvent(JSONObject params) {
        // The whole call parameter object logs as its JSON text after params=.
        track("video_call_receive_click", "params", params);
    }

    public static void vipCloseEvent(int from) {
        track("vip_close", "from", from);
    }

    /** @param packageId the product's package id as the product holds it */
    public static void vipContinueClickEvent(Object packageId, int subTime, int channelCount, int from,
                                             int discount, double originalPrice, double price) {
        // channelCount is logged under the key channels, the same key vipPaymentChannelShowEvent
        // uses for its list size.
        track("vip_continue_click", "package_id", packageId, "sub_time", subTime, "channels", channelCount,
                "from", from, "discount", discount, "original_price", originalPrice, "price", price);
    }

    public static void vipDiamondReceiveEvent(String type, long gold) {
        track("vip_diamond_receive", "type", type, "gold", gold);
    }

    public static void vipExitConfirmShowEvent() {
        track("vip_exit_confirm_show");
    }

    public static void vipExitConfirmCloseEvent() {
        track("vip_exit_confirm_close");
    }

    public static void vipExitConfirmThinkEvent() {
        track("vip_exit_confirm_think");
    }

    public static void vipItemClickEvent(Object packageId, int subTime, int from, int discount,
                                         double originalPrice, double price) {
        // Same keys as vipContinueClickEvent except channels.
        track("vip_item_click", "package_id", packageId, "sub_time", subTime, "from", from,
                "discount", discount, "original_price", originalPrice, "price", price);
    }

    public static void vipPaymentChannelShowEvent(List<?> channels, int from) {
        track("vip_payment_channel_show", "channels", size(channels), "from", from);
    }

    /** A push (notification) event: its type, text and template. */
    public static void sendPushEvent(String event, com.android.im.model.notify.SysNotifyType type, String content, long templateId) {
        // The event name comes from the caller, so one method covers every push event; type logs
        // through its toString.
        track(event, "type", type, "content", content, "template_id", templateId);
    }

    public static void sendPushEvent(String event, com.android.im.model.notify.SysNotifyType type, String content, long templateId, Object info) {
        // Same line as the four-argument form with an info property appended last.
        track(event, "type", type, "content", content, "template_id", templateId, "info", info);
    }
}
