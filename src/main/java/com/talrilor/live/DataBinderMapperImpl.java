/*
 * Lets the data binding library build a binding object for an inflated layout. Lookups go one of
 * two ways. getDataBinder takes an R.layout id, turns it into a local number from 1 to 217 through
 * INTERNAL_LAYOUT_ID_LOOKUP, and then uses a switch on that number to construct the matching
 * BindingImpl, but only after the root view's tag names the same layout. getLayoutId goes the
 * other way, from a tag string to an R.layout id, through InnerLayoutIdLookup. convertBrIdToString
 * turns a variable index into its name through InnerBrLookup. Every table is static and filled
 * once by a static initializer, then only read. collectDependencies returns three further mapper
 * instances alongside this one.
 */
package com.talrilor.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrilor.live.databinding.ActivityBlackListBindingImpl;
import com.talrilor.live.databinding.ActivityEditProfileBindingImpl;
import com.talrilor.live.databinding.ActivityImChatBindingImpl;
import com.talrilor.live.databinding.ActivityInterestEditBindingImpl;
import com.talrilor.live.databinding.ActivityInvitationCodeBindingImpl;
import com.talrilor.live.databinding.ActivityLoginBindingImpl;
import com.talrilor.live.databinding.ActivityMainBindingImpl;
import com.talrilor.live.databinding.ActivityMatchHistoryBindingImpl;
import com.talrilor.live.databinding.ActivityMemberBindingImpl;
import com.talrilor.live.databinding.ActivityMineProfileBindingImpl;
import com.talrilor.live.databinding.ActivityMomentCreateBindingImpl;
import com.talrilor.live.databinding.ActivityMomentDetailBindingImpl;
import com.talrilor.live.databinding.ActivityRegisterBindingImpl;
import com.talrilor.live.databinding.ActivityResumeSplashAdsBindingImpl;
import com.talrilor.live.databinding.ActivitySettingsBindingImpl;
import com.talrilor.live.databinding.ActivityShopBindingImpl;
import com.talrilor.live.databinding.ActivitySplashAcitivityBindingImpl;
import com.talrilor.live.databinding.ActivityWebviewBindingImpl;
import com.talrilor.live.databinding.AdapterItemCardBindingImpl;
import com.talrilor.live.databinding.AdapterItemPayListBindingImpl;
import com.talrilor.live.databinding.AdapterLibraryBindingImpl;
import com.talrilor.live.databinding.ChargeGiftLayoutBindingImpl;
import com.talrilor.live.databinding.CommonBannerBindingImpl;
import com.talrilor.live.databinding.CommonBannerNoMarginBindingImpl;
import com.talrilor.live.databinding.ConversationBannerBindingImpl;
import com.talrilor.live.databinding.ConversationFieryBindingImpl;
import com.talrilor.live.databinding.ConversationMomentsBindingImpl;
import com.talrilor.live.databinding.ConversationNofityBindingImpl;
import com.talrilor.live.databinding.ConversationRewardBindingImpl;
import com.talrilor.live.databinding.DialogAvatarTipsBindingImpl;
import com.talrilor.live.databinding.DialogBaseBottomWebDialogBindingImpl;
import com.talrilor.live.databinding.DialogBeautyControlBindingImpl;
import com.talrilor.live.databinding.DialogCallTransferBindingImpl;
import com.talrilor.live.databinding.DialogCardMatchBindingImpl;
import com.talrilor.live.databinding.DialogChargeActiveChatBindingImpl;
import com.talrilor.live.databinding.DialogChargeActiveSecretChatBindingImpl;
import com.talrilor.live.databinding.DialogEditBioBindingImpl;
import com.talrilor.live.databinding.DialogEditNameBindingImpl;
import com.talrilor.live.databinding.DialogEvaluationBindingImpl;
import com.talrilor.live.databinding.DialogFemaleGenderCGuideBindingImpl;
import com.talrilor.live.databinding.DialogFreeDiamondBindingImpl;
import com.talrilor.live.databinding.DialogGenderDiamondBindingImpl;
import com.talrilor.live.databinding.DialogGenderGuideBindingImpl;
import com.talrilor.live.databinding.DialogGenderGuideMatchBindingImpl;
import com.talrilor.live.databinding.DialogGoldNotEnoughBindingImpl;
import com.talrilor.live.databinding.DialogLimitedDiscountBindingImpl;
import com.talrilor.live.databinding.DialogLimitedDiscountStyle2BindingImpl;
import com.talrilor.live.databinding.DialogLimitedDiscountStyle3BindingImpl;
import com.talrilor.live.databinding.DialogLiveChargeBindingImpl;
import com.talrilor.live.databinding.DialogLiveGenderFilterBindingImpl;
import com.talrilor.live.databinding.DialogLiveGiftBindingImpl;
import com.talrilor.live.databinding.DialogMessageDeleteBindingImpl;
import com.talrilor.live.databinding.DialogMomentDeleteBindingImpl;
import com.talrilor.live.databinding.DialogMomentSendCommentBindingImpl;
import com.talrilor.live.databinding.DialogMomentsFilterBindingImpl;
import com.talrilor.live.databinding.DialogPayBindingImpl;
import com.talrilor.live.databinding.DialogPayDiamondBindingImpl;
import com.talrilor.live.databinding.DialogPermissionBindingImpl;
import com.talrilor.live.databinding.DialogPriceConfirmBindingImpl;
import com.talrilor.live.databinding.DialogProfileMenuBindingImpl;
import com.talrilor.live.databinding.DialogProfileVideoListBindingImpl;
import com.talrilor.live.databinding.DialogPushAddFirendBindingImpl;
import com.talrilor.live.databinding.DialogPushFieryVideoBindingImpl;
import com.talrilor.live.databinding.DialogPushHeartMatchBindingImpl;
import com.talrilor.live.databinding.DialogPushMultiRecommendBindingImpl;
import com.talrilor.live.databinding.DialogPushSimulationCallBindingImpl;
import com.talrilor.live.databinding.DialogPushSingleRecommendBindingImpl;
import com.talrilor.live.databinding.DialogRateBindingImpl;
import com.talrilor.live.databinding.DialogRequestCallPriceBindingImpl;
import com.talrilor.live.databinding.DialogRewardDiamondBindingImpl;
import com.talrilor.live.databinding.DialogSelectDateBindingImpl;
import com.talrilor.live.databinding.DialogSelectPictureBindingImpl;
import com.talrilor.live.databinding.DialogShopBindingImpl;
import com.talrilor.live.databinding.DialogUserReportBindingImpl;
import com.talrilor.live.databinding.DialogVideoCallConfirmBindingImpl;
import com.talrilor.live.databinding.DialogVipDiscountBindingImpl;
import com.talrilor.live.databinding.FragmentBGenderFilterBindingImpl;
import com.talrilor.live.databinding.FragmentBasePagerBindingImpl;
import com.talrilor.live.databinding.FragmentCGenderFilterBindingImpl;
import com.talrilor.live.databinding.FragmentCallAbalogFriendBindingImpl;
import com.talrilor.live.databinding.FragmentCallAnalogSuperBindingImpl;
import com.talrilor.live.databinding.FragmentCallConnectBindingImpl;
import com.talrilor.live.databinding.FragmentCardBindingImpl;
import com.talrilor.live.databinding.FragmentDGenderFilterBindingImpl;
import com.talrilor.live.databinding.FragmentDreamLoverBBindingImpl;
import com.talrilor.live.databinding.FragmentDreamLoverBindingImpl;
import com.talrilor.live.databinding.FragmentDreamLoverChildBindingImpl;
import com.talrilor.live.databinding.FragmentDreamVideoListBindingImpl;
import com.talrilor.live.databinding.FragmentDreamVideoPreviewBindingImpl;
import com.talrilor.live.databinding.FragmentFairyBoardBindingImpl;
import com.talrilor.live.databinding.FragmentFairyBoardChildBindingImpl;
import com.talrilor.live.databinding.FragmentFairyBoardVideoImListBindingImpl;
import com.talrilor.live.databinding.FragmentFairyBoardVideoImPreviewBindingImpl;
import com.talrilor.live.databinding.FragmentFairyBoardVideoListBindingImpl;
import com.talrilor.live.databinding.FragmentFairyBoardVideoPreviewBindingImpl;
import com.talrilor.live.databinding.FragmentFriendsBindingImpl;
import com.talrilor.live.databinding.FragmentGenderFilterBindingImpl;
import com.talrilor.live.databinding.FragmentHeartBeatLikeBindingImpl;
import com.talrilor.live.databinding.FragmentHeartMatchBindingImpl;
import com.talrilor.live.databinding.FragmentHeartbeatMatchHistoryBindingImpl;
import com.talrilor.live.databinding.FragmentHotVideoListBindingImpl;
import com.talrilor.live.databinding.FragmentLanguageBindingImpl;
import com.talrilor.live.databinding.FragmentLanguageSettingBindingImpl;
import com.talrilor.live.databinding.FragmentLiveBMatchBindingImpl;
import com.talrilor.live.databinding.FragmentLiveBindingImpl;
import com.talrilor.live.databinding.FragmentLiveMatchBindingImpl;
import com.talrilor.live.databinding.FragmentMessageBindingImpl;
import com.talrilor.live.databinding.FragmentMomentsBindingImpl;
import com.talrilor.live.databinding.FragmentMomentsDetailBindingImpl;
import com.talrilor.live.databinding.FragmentMomentsLikesBindingImpl;
import com.talrilor.live.databinding.FragmentMomentsMessagessBindingImpl;
import com.talrilor.live.databinding.FragmentMomentsPreviewBindingImpl;
import com.talrilor.live.databinding.FragmentOfficialMessageBindingImpl;
import com.talrilor.live.databinding.FragmentProfileBindingImpl;
import com.talrilor.live.databinding.FragmentProfileFullBindingImpl;
import com.talrilor.live.databinding.FragmentProfileInfoBindingImpl;
import com.talrilor.live.databinding.FragmentProfileVideoListBindingImpl;
import com.talrilor.live.databinding.FragmentProfileVideoPreviewBindingImpl;
import com.talrilor.live.databinding.FragmentRandomMatchHistoryBindingImpl;
import com.talrilor.live.databinding.FragmentShopBindingImpl;
import com.talrilor.live.databinding.FragmentShopStyle2BindingImpl;
import com.talrilor.live.databinding.FragmentTranslateLanguageBindingImpl;
import com.talrilor.live.databinding.FragmentVideoLivingBindingImpl;
import com.talrilor.live.databinding.FragmentVideoMatchBindingImpl;
import com.talrilor.live.databinding.GiftLayoutBindingImpl;
import com.talrilor.live.databinding.HeartMatchItemBindingImpl;
import com.talrilor.live.databinding.ImGiftLayoutBindingImpl;
import com.talrilor.live.databinding.InputEmojiGifItemBindingImpl;
import com.talrilor.live.databinding.InputEmojiNetErrorBindingImpl;
import com.talrilor.live.databinding.ItemAccountSettingBindingImpl;
import com.talrilor.live.databinding.ItemBlackUserBindingImpl;
import com.talrilor.live.databinding.ItemCardProfileImageBindingImpl;
import com.talrilor.live.databinding.ItemCardProfileVideoBindingImpl;
import com.talrilor.live.databinding.ItemCommonBannerImageBindingImpl;
import com.talrilor.live.databinding.ItemCommonImageBindingImpl;
import com.talrilor.live.databinding.ItemDiamondShopBindingImpl;
import com.talrilor.live.databinding.ItemDiamondShopStyle2BindingImpl;
import com.talrilor.live.databinding.ItemDiamondShopStyle3BindingImpl;
import com.talrilor.live.databinding.ItemDreamBannerProfileImageBindingImpl;
import com.talrilor.live.databinding.ItemDreamLoverBBindingImpl;
import com.talrilor.live.databinding.ItemDreamLoverBindingImpl;
import com.talrilor.live.databinding.ItemFairyBoardStyleAvatarBindingImpl;
import com.talrilor.live.databinding.ItemFairyBoardStyleVideoBindingImpl;
import com.talrilor.live.databinding.ItemFragmentShopBindingImpl;
import com.talrilor.live.databinding.ItemFragmentShopStyle2BindingImpl;
import com.talrilor.live.databinding.ItemFriendBindingImpl;
import com.talrilor.live.databinding.ItemFriendsTitleBindingImpl;
import com.talrilor.live.databinding.ItemFullProfileImageBindingImpl;
import com.talrilor.live.databinding.ItemHeartMatchHistoryBindingImpl;
import com.talrilor.live.databinding.ItemMatchAvatarBindingImpl;
import com.talrilor.live.databinding.ItemMoment2BindingImpl;
import com.talrilor.live.databinding.ItemMomentBindingImpl;
import com.talrilor.live.databinding.ItemMomentCommentBindingImpl;
import com.talrilor.live.databinding.ItemMomentCommentSubBindingImpl;
import com.talrilor.live.databinding.ItemMomentDetailImageBindingImpl;
import com.talrilor.live.databinding.ItemMomentImageBindingImpl;
import com.talrilor.live.databinding.ItemMomentLikeAvatarBindingImpl;
import com.talrilor.live.databinding.ItemMomentLikeBindingImpl;
import com.talrilor.live.databinding.ItemMomentMessageBindingImpl;
import com.talrilor.live.databinding.ItemMomentPhotoBindingImpl;
import com.talrilor.live.databinding.ItemMomentPreviewImageBindingImpl;
import com.talrilor.live.databinding.ItemMomentVideoBindingImpl;
import com.talrilor.live.databinding.ItemOfficialMessageBindingImpl;
import com.talrilor.live.databinding.ItemProfileGridPhotoBindingImpl;
import com.talrilor.live.databinding.ItemProfileImageBindingImpl;
import com.talrilor.live.databinding.ItemProfileVideoBindingImpl;
import com.talrilor.live.databinding.ItemPushAddFriendBindingImpl;
import com.talrilor.live.databinding.ItemPushMultiRecommendBindingImpl;
import com.talrilor.live.databinding.ItemPushMultiRecommendTwoBindingImpl;
import com.talrilor.live.databinding.ItemRandomMatchHistoryBindingImpl;
import com.talrilor.live.databinding.ItemSettingSwitchBindingImpl;
import com.talrilor.live.databinding.ItemSettingTermsBindingImpl;
import com.talrilor.live.databinding.ItemSettingTextBindingImpl;
import com.talrilor.live.databinding.ItemSpeakLanguageBindingImpl;
import com.talrilor.live.databinding.ItemTranslateLanguageBindingImpl;
import com.talrilor.live.databinding.LayoutCardMatchBindingImpl;
import com.talrilor.live.databinding.LayoutDialogProfileVideoBindingImpl;
import com.talrilor.live.databinding.LayoutDreamLoverPreviewGuideBindingImpl;
import com.talrilor.live.databinding.LayoutEmptyFairyBoardLoadingBindingImpl;
import com.talrilor.live.databinding.LayoutEmptyListLoadingBindingImpl;
import com.talrilor.live.databinding.LayoutEmptyLoadingBindingImpl;
import com.talrilor.live.databinding.LayoutFbLoginItemBindingImpl;
import com.talrilor.live.databinding.LayoutGenderNewWrapperBindingImpl;
import com.talrilor.live.databinding.LayoutGenderWrapperBindingImpl;
import com.talrilor.live.databinding.LayoutGoogleLoginItemBindingImpl;
import com.talrilor.live.databinding.LayoutHeartMatchCountDownBindingImpl;
import com.talrilor.live.databinding.LayoutHeartMatchLimitBindingImpl;
import com.talrilor.live.databinding.LayoutHeartMatchSuccessBindingImpl;
import com.talrilor.live.databinding.LayoutHeartMatchingBindingImpl;
import com.talrilor.live.databinding.LayoutHomeStoreTestABindingImpl;
import com.talrilor.live.databinding.LayoutHomeStoreTestBBindingImpl;
import com.talrilor.live.databinding.LayoutImDisconnectBindingImpl;
import com.talrilor.live.databinding.LayoutLiveDebugBindingImpl;
import com.talrilor.live.databinding.LayoutLoadingFairyBoardLoadingBindingImpl;
import com.talrilor.live.databinding.LayoutLoginItemBindingImpl;
import com.talrilor.live.databinding.LayoutMatchPcCountDownBindingImpl;
import com.talrilor.live.databinding.LayoutMatchPcGuideBindingImpl;
import com.talrilor.live.databinding.LayoutMemberWrapperBindingImpl;
import com.talrilor.live.databinding.LayoutOtherPartBindingImpl;
import com.talrilor.live.databinding.LayoutPageNodeTestBindingImpl;
import com.talrilor.live.databinding.LayoutPhotoPartBindingImpl;
import com.talrilor.live.databinding.LayoutProfileVideoBindingImpl;
import com.talrilor.live.databinding.LayoutPurchaseGuideBindingImpl;
import com.talrilor.live.databinding.LayoutQuestionAnswerBindingImpl;
import com.talrilor.live.databinding.LayoutRandomLimitBindingImpl;
import com.talrilor.live.databinding.LayoutRandomMatchingBindingImpl;
import com.talrilor.live.databinding.LayoutVideoPartBindingImpl;
import com.talrilor.live.databinding.LayoutVipItemWrapperBindingImpl;
import com.talrilor.live.databinding.MomentsCommentsInputViewBindingImpl;
import com.talrilor.live.databinding.MomentsDetailHeaderBindingImpl;
import com.talrilor.live.databinding.MomentsInputViewBindingImpl;
import com.talrilor.live.databinding.MomentsTagsDialogBindingImpl;
import com.talrilor.live.databinding.MomentsTagsItemBindingImpl;
import com.talrilor.live.databinding.PrintItemBindingImpl;
import com.talrilor.live.databinding.StatusViewBindingImpl;
import com.talrilor.live.databinding.ViewNetErrorBindingImpl;
import com.talrilor.live.databinding.ViewNoFriendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every field is static and every table is written only inside a static block. Instances therefore
 * carry no state of their own, and any two instances answer every call the same way. Creating one
 * is cheap because the tables are shared rather than rebuilt per instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0. SparseIntArray.get returns 0 for an id it does not hold, and
   * getDataBinder treats only values above 0 as known layouts. Giving any layout the number 0
   * would make it look unknown: its binding would never be built, and the call would return null.
   */
  private static final int LAYOUT_ACTIVITYBLACKLIST = 1;

  /**
   * The numbers rise by one per layout with no gaps, from 1 to 217. They follow the character
   * order of the layout file names, not the order of the imports above. The puts in the static
   * block and the switch cases in getDataBinder list the layouts in that same order, so the three
   * lists can be compared line by line.
   */
  private static final int LAYOUT_ACTIVITYEDITPROFILE = 2;

  private static final int LAYOUT_ACTIVITYIMCHAT = 3;

  private static final int LAYOUT_ACTIVITYINTERESTEDIT = 4;

  private static final int LAYOUT_ACTIVITYINVITATIONCODE = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  /**
   * A worked example of the two-step lookup. R.layout.activity_main is put against 7 in the static
   * block. In getDataBinder, 7 selects the case that expects the tag layout/activity_main_0 and
   * then constructs ActivityMainBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMATCHHISTORY = 8;

  private static final int LAYOUT_ACTIVITYMEMBER = 9;

  private static final int LAYOUT_ACTIVITYMINEPROFILE = 10;

  private static final int LAYOUT_ACTIVITYMOMENTCREATE = 11;

  private static final int LAYOUT_ACTIVITYMOMENTDETAIL = 12;

  private static final int LAYOUT_ACTIVITYREGISTER = 13;

  private static final int LAYOUT_ACTIVITYRESUMESPLASHADS = 14;

  private static final int LAYOUT_ACTIVITYSETTINGS = 15;

  private static final int LAYOUT_ACTIVITYSHOP = 16;

  /**
   * This constant, the tag literal layout/activity_splash_acitivity_0 and the HashMap key in
   * InnerLayoutIdLookup all use the spelling of the layout file exactly. The tag check is an exact
   * string equality, so changing the spelling in one place only would make the case throw
   * IllegalArgumentException for a correctly tagged view.
   */
  private static final int LAYOUT_ACTIVITYSPLASHACITIVITY = 17;

  /**
   * This is the last activity_ layout; the adapter_ layouts continue at 19. Inserting a new layout
   * in name order shifts every later number by one. That is harmless because these constants are
   * private and read only by the put and the case that name them, so the two only have to agree
   * with each other.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 18;

  /**
   * The three adapter_ layouts take 19, 20 and 21, and charge_gift_layout follows at 22. Each
   * number appears in exactly one put and one case. If a number is reused for two layouts, the
   * second put silently sends both R.layout ids to the same case, and the tag check in that case
   * then rejects views of the other layout.
   */
  private static final int LAYOUT_ADAPTERITEMCARD = 19;

  private static final int LAYOUT_ADAPTERITEMPAYLIST = 20;

  private static final int LAYOUT_ADAPTERLIBRARY = 21;

  private static final int LAYOUT_CHARGEGIFTLAYOUT = 22;

  /**
   * common_banner (23) sorts before common_banner_no_margin (24) because a name that is a prefix
   * of another comes first. The same rule puts dialog_pay at 56 before dialog_pay_diamond at 57,
   * and item_moment at 151 before item_moment_2 at 152.
   */
  private static final int LAYOUT_COMMONBANNER = 23;

  private static final int LAYOUT_COMMONBANNERNOMARGIN = 24;

  private static final int LAYOUT_CONVERSATIONBANNER = 25;

  private static final int LAYOUT_CONVERSATIONFIERY = 26;

  private static final int LAYOUT_CONVERSATIONMOMENTS = 27;

  private static final int LAYOUT_CONVERSATIONNOFITY = 28;

  private static final int LAYOUT_CONVERSATIONREWARD = 29;

  /**
   * The dialog_ layouts take 30 through 76, which is 47 entries and the largest block here. Each
   * one has its own constant, put, case, tag literal and BindingImpl class, so adding a dialog
   * layout touches four places in this file.
   */
  private static final int LAYOUT_DIALOGAVATARTIPS = 30;

  private static final int LAYOUT_DIALOGBASEBOTTOMWEBDIALOG = 31;

  private static final int LAYOUT_DIALOGBEAUTYCONTROL = 32;

  private static final int LAYOUT_DIALOGCALLTRANSFER = 33;

  private static final int LAYOUT_DIALOGCARDMATCH = 34;

  private static final int LAYOUT_DIALOGCHARGEACTIVECHAT = 35;

  private static final int LAYOUT_DIALOGCHARGEACTIVESECRETCHAT = 36;

  private static final int LAYOUT_DIALOGEDITBIO = 37;

  private static final int LAYOUT_DIALOGEDITNAME = 38;

  private static final int LAYOUT_DIALOGEVALUATION = 39;

  private static final int LAYOUT_DIALOGFEMALEGENDERCGUIDE = 40;

  private static final int LAYOUT_DIALOGFREEDIAMOND = 41;

  private static final int LAYOUT_DIALOGGENDERDIAMOND = 42;

  private static final int LAYOUT_DIALOGGENDERGUIDE = 43;

  private static final int LAYOUT_DIALOGGENDERGUIDEMATCH = 44;

  private static final int LAYOUT_DIALOGGOLDNOTENOUGH = 45;

  /**
   * Three variants of one dialog take the consecutive numbers 46, 47 and 48. Each still has its
   * own case and its own BindingImpl class. A view tagged layout/dialog_limited_discount_style2_0
   * that is requested under R.layout.dialog_limited_discount reaches case 46 and throws
   * IllegalArgumentException rather than being bound as the wrong variant.
   */
  private static final int LAYOUT_DIALOGLIMITEDDISCOUNT = 46;

  private static final int LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE2 = 47;

  private static final int LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE3 = 48;

  private static final int LAYOUT_DIALOGLIVECHARGE = 49;

  /**
   * dialog_live_gender_filter (50) comes before dialog_live_gift (51) because, after the shared
   * prefix dialog_live_g, the letter e sorts before i. dialog_live_charge (49) precedes both
   * because c sorts before g.
   */
  private static final int LAYOUT_DIALOGLIVEGENDERFILTER = 50;

  private static final int LAYOUT_DIALOGLIVEGIFT = 51;

  private static final int LAYOUT_DIALOGMESSAGEDELETE = 52;

  private static final int LAYOUT_DIALOGMOMENTDELETE = 53;

  /**
   * dialog_moment_send_comment (54) sorts before dialog_moments_filter (55). The underscore after
   * moment has the character code 0x5F, which is lower than the code of the letter s (0x73), so
   * the singular form comes first.
   */
  private static final int LAYOUT_DIALOGMOMENTSENDCOMMENT = 54;

  private static final int LAYOUT_DIALOGMOMENTSFILTER = 55;

  /**
   * dialog_pay is 56 and dialog_pay_diamond is 57, then dialog_permission is 58. After the shared
   * dialog_p, the letter a sorts before e, so both pay layouts come before permission.
   */
  private static final int LAYOUT_DIALOGPAY = 56;

  private static final int LAYOUT_DIALOGPAYDIAMOND = 57;

  private static final int LAYOUT_DIALOGPERMISSION = 58;

  private static final int LAYOUT_DIALOGPRICECONFIRM = 59;

  private static final int LAYOUT_DIALOGPROFILEMENU = 60;

  private static final int LAYOUT_DIALOGPROFILEVIDEOLIST = 61;

  /**
   * This layout differs in spelling from item_push_add_friend at 167. They are separate layouts
   * with separate constants, tags and binding classes, so a view carrying one tag never satisfies
   * the other layout's case.
   */
  private static final int LAYOUT_DIALOGPUSHADDFIREND = 62;

  private static final int LAYOUT_DIALOGPUSHFIERYVIDEO = 63;

  private static final int LAYOUT_DIALOGPUSHHEARTMATCH = 64;

  private static final int LAYOUT_DIALOGPUSHMULTIRECOMMEND = 65;

  private static final int LAYOUT_DIALOGPUSHSIMULATIONCALL = 66;

  private static final int LAYOUT_DIALOGPUSHSINGLERECOMMEND = 67;

  private static final int LAYOUT_DIALOGRATE = 68;

  private static final int LAYOUT_DIALOGREQUESTCALLPRICE = 69;

  private static final int LAYOUT_DIALOGREWARDDIAMOND = 70;

  private static final int LAYOUT_DIALOGSELECTDATE = 71;

  private static final int LAYOUT_DIALOGSELECTPICTURE = 72;

  private static final int LAYOUT_DIALOGSHOP = 73;

  private static final int LAYOUT_DIALOGUSERREPORT = 74;

  private static final int LAYOUT_DIALOGVIDEOCALLCONFIRM = 75;

  /**
   * dialog_vip_discount closes the dialog block at 76, and the fragment_ layouts begin at 77. The
   * switch cases run in the same order, so the dialog cases end just before the first fragment
   * case.
   */
  private static final int LAYOUT_DIALOGVIPDISCOUNT = 76;

  /**
   * fragment_b_gender_filter (77) comes before fragment_base_pager (78). After fragment_b, the
   * underscore (0x5F) sorts before the letter a (0x61). The fragment_ block spans 77 through 124,
   * which is 48 entries.
   */
  private static final int LAYOUT_FRAGMENTBGENDERFILTER = 77;

  private static final int LAYOUT_FRAGMENTBASEPAGER = 78;

  private static final int LAYOUT_FRAGMENTCGENDERFILTER = 79;

  /**
   * fragment_call_abalog_friend (80) and fragment_call_analog_super (81) both follow the
   * fragment_call_ prefix; b sorts before n, so the abalog layout comes first.
   * fragment_call_connect follows at 82, and fragment_card at 83 because l sorts before r.
   */
  private static final int LAYOUT_FRAGMENTCALLABALOGFRIEND = 80;

  private static final int LAYOUT_FRAGMENTCALLANALOGSUPER = 81;

  private static final int LAYOUT_FRAGMENTCALLCONNECT = 82;

  private static final int LAYOUT_FRAGMENTCARD = 83;

  private static final int LAYOUT_FRAGMENTDGENDERFILTER = 84;

  /**
   * The imports list FragmentDreamLoverBBindingImpl before FragmentDreamLoverBindingImpl, but the
   * numbers follow layout file names. fragment_dream_lover is therefore 85, fragment_dream_lover_b
   * is 86 and fragment_dream_lover_child is 87. Only the numbers and the case order need to agree;
   * the import order has no effect.
   */
  private static final int LAYOUT_FRAGMENTDREAMLOVER = 85;

  private static final int LAYOUT_FRAGMENTDREAMLOVERB = 86;

  private static final int LAYOUT_FRAGMENTDREAMLOVERCHILD = 87;

  private static final int LAYOUT_FRAGMENTDREAMVIDEOLIST = 88;

  private static final int LAYOUT_FRAGMENTDREAMVIDEOPREVIEW = 89;

  private static final int LAYOUT_FRAGMENTFAIRYBOARD = 90;

  private static final int LAYOUT_FRAGMENTFAIRYBOARDCHILD = 91;

  private static final int LAYOUT_FRAGMENTFAIRYBOARDVIDEOIMLIST = 92;

  private static final int LAYOUT_FRAGMENTFAIRYBOARDVIDEOIMPREVIEW = 93;

  private static final int LAYOUT_FRAGMENTFAIRYBOARDVIDEOLIST = 94;

  private static final int LAYOUT_FRAGMENTFAIRYBOARDVIDEOPREVIEW = 95;

  private static final int LAYOUT_FRAGMENTFRIENDS = 96;

  private static final int LAYOUT_FRAGMENTGENDERFILTER = 97;

  /**
   * These three show underscore ordering. fragment_heart_beat_like is 98 and fragment_heart_match
   * is 99, while fragment_heartbeat_match_history is 100, because the underscore after heart sorts
   * before the letter b. The switch keeps the same order: case 98, then 99, then 100.
   */
  private static final int LAYOUT_FRAGMENTHEARTBEATLIKE = 98;

  private static final int LAYOUT_FRAGMENTHEARTMATCH = 99;

  private static final int LAYOUT_FRAGMENTHEARTBEATMATCHHISTORY = 100;

  private static final int LAYOUT_FRAGMENTHOTVIDEOLIST = 101;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 102;

  private static final int LAYOUT_FRAGMENTLANGUAGESETTING = 103;

  /**
   * fragment_live (104) is a prefix of fragment_live_b_match (105) and fragment_live_match (106),
   * so it comes first. Between the other two, the letter b sorts before m.
   */
  private static final int LAYOUT_FRAGMENTLIVE = 104;

  private static final int LAYOUT_FRAGMENTLIVEBMATCH = 105;

  private static final int LAYOUT_FRAGMENTLIVEMATCH = 106;

  private static final int LAYOUT_FRAGMENTMESSAGE = 107;

  private static final int LAYOUT_FRAGMENTMOMENTS = 108;

  private static final int LAYOUT_FRAGMENTMOMENTSDETAIL = 109;

  private static final int LAYOUT_FRAGMENTMOMENTSLIKES = 110;

  /**
   * The constant keeps the spelling of the layout fragment_moments_messagess. The tag literal in
   * case 111 and the HashMap key must match that file name exactly, character for character.
   */
  private static final int LAYOUT_FRAGMENTMOMENTSMESSAGESS = 111;

  private static final int LAYOUT_FRAGMENTMOMENTSPREVIEW = 112;

  private static final int LAYOUT_FRAGMENTOFFICIALMESSAGE = 113;

  private static final int LAYOUT_FRAGMENTPROFILE = 114;

  private static final int LAYOUT_FRAGMENTPROFILEFULL = 115;

  private static final int LAYOUT_FRAGMENTPROFILEINFO = 116;

  private static final int LAYOUT_FRAGMENTPROFILEVIDEOLIST = 117;

  private static final int LAYOUT_FRAGMENTPROFILEVIDEOPREVIEW = 118;

  private static final int LAYOUT_FRAGMENTRANDOMMATCHHISTORY = 119;

  private static final int LAYOUT_FRAGMENTSHOP = 120;

  private static final int LAYOUT_FRAGMENTSHOPSTYLE2 = 121;

  private static final int LAYOUT_FRAGMENTTRANSLATELANGUAGE = 122;

  private static final int LAYOUT_FRAGMENTVIDEOLIVING = 123;

  /**
   * fragment_video_match closes the fragment block at 124. The next three single layouts,
   * gift_layout, heart_match_item and im_gift_layout, take 125 to 127 before the input_emoji_ pair
   * at 128 and 129.
   */
  private static final int LAYOUT_FRAGMENTVIDEOMATCH = 124;

  private static final int LAYOUT_GIFTLAYOUT = 125;

  private static final int LAYOUT_HEARTMATCHITEM = 126;

  private static final int LAYOUT_IMGIFTLAYOUT = 127;

  private static final int LAYOUT_INPUTEMOJIGIFITEM = 128;

  private static final int LAYOUT_INPUTEMOJINETERROR = 129;

  /**
   * The item_ layouts take 130 through 175, which is 46 entries. Together with the other blocks
   * they account for all 217 numbers, and the last number, 217, also sets the initial capacity of
   * both lookup tables.
   */
  private static final int LAYOUT_ITEMACCOUNTSETTING = 130;

  private static final int LAYOUT_ITEMBLACKUSER = 131;

  private static final int LAYOUT_ITEMCARDPROFILEIMAGE = 132;

  private static final int LAYOUT_ITEMCARDPROFILEVIDEO = 133;

  private static final int LAYOUT_ITEMCOMMONBANNERIMAGE = 134;

  private static final int LAYOUT_ITEMCOMMONIMAGE = 135;

  private static final int LAYOUT_ITEMDIAMONDSHOP = 136;

  private static final int LAYOUT_ITEMDIAMONDSHOPSTYLE2 = 137;

  private static final int LAYOUT_ITEMDIAMONDSHOPSTYLE3 = 138;

  private static final int LAYOUT_ITEMDREAMBANNERPROFILEIMAGE = 139;

  private static final int LAYOUT_ITEMDREAMLOVER = 140;

  private static final int LAYOUT_ITEMDREAMLOVERB = 141;

  private static final int LAYOUT_ITEMFAIRYBOARDSTYLEAVATAR = 142;

  private static final int LAYOUT_ITEMFAIRYBOARDSTYLEVIDEO = 143;

  private static final int LAYOUT_ITEMFRAGMENTSHOP = 144;

  private static final int LAYOUT_ITEMFRAGMENTSHOPSTYLE2 = 145;

  private static final int LAYOUT_ITEMFRIEND = 146;

  private static final int LAYOUT_ITEMFRIENDSTITLE = 147;

  private static final int LAYOUT_ITEMFULLPROFILEIMAGE = 148;

  private static final int LAYOUT_ITEMHEARTMATCHHISTORY = 149;

  private static final int LAYOUT_ITEMMATCHAVATAR = 150;

  /**
   * item_moment is 151 and item_moment_2 is 152; the imports list them the other way round. The
   * tag for 152 is layout/item_moment_2_0. The file name ends in _2 and the tag adds the usual _0,
   * so the case compares against the whole string rather than parsing any suffix.
   */
  private static final int LAYOUT_ITEMMOMENT = 151;

  private static final int LAYOUT_ITEMMOMENT2 = 152;

  private static final int LAYOUT_ITEMMOMENTCOMMENT = 153;

  private static final int LAYOUT_ITEMMOMENTCOMMENTSUB = 154;

  private static final int LAYOUT_ITEMMOMENTDETAILIMAGE = 155;

  private static final int LAYOUT_ITEMMOMENTIMAGE = 156;

  /**
   * item_moment_like (157) sorts before item_moment_like_avatar (158) by the prefix rule. Both get
   * separate cases and separate binding classes, even though one name contains the other.
   */
  private static final int LAYOUT_ITEMMOMENTLIKE = 157;

  private static final int LAYOUT_ITEMMOMENTLIKEAVATAR = 158;

  private static final int LAYOUT_ITEMMOMENTMESSAGE = 159;

  private static final int LAYOUT_ITEMMOMENTPHOTO = 160;

  private static final int LAYOUT_ITEMMOMENTPREVIEWIMAGE = 161;

  private static final int LAYOUT_ITEMMOMENTVIDEO = 162;

  private static final int LAYOUT_ITEMOFFICIALMESSAGE = 163;

  private static final int LAYOUT_ITEMPROFILEGRIDPHOTO = 164;

  private static final int LAYOUT_ITEMPROFILEIMAGE = 165;

  private static final int LAYOUT_ITEMPROFILEVIDEO = 166;

  /**
   * item_push_add_friend is 167, spelled differently from the dialog layout at 62.
   * item_push_multi_recommend and item_push_multi_recommend_two follow at 168 and 169 by the
   * prefix rule.
   */
  private static final int LAYOUT_ITEMPUSHADDFRIEND = 167;

  private static final int LAYOUT_ITEMPUSHMULTIRECOMMEND = 168;

  private static final int LAYOUT_ITEMPUSHMULTIRECOMMENDTWO = 169;

  private static final int LAYOUT_ITEMRANDOMMATCHHISTORY = 170;

  private static final int LAYOUT_ITEMSETTINGSWITCH = 171;

  private static final int LAYOUT_ITEMSETTINGTERMS = 172;

  private static final int LAYOUT_ITEMSETTINGTEXT = 173;

  private static final int LAYOUT_ITEMSPEAKLANGUAGE = 174;

  private static final int LAYOUT_ITEMTRANSLATELANGUAGE = 175;

  /**
   * Layout files whose names start with layout_ take 176 through 208, which is 33 entries. Their
   * constants carry the prefix twice, once from the naming pattern and once from the file name, as
   * in LAYOUT_LAYOUTCARDMATCH.
   */
  private static final int LAYOUT_LAYOUTCARDMATCH = 176;

  private static final int LAYOUT_LAYOUTDIALOGPROFILEVIDEO = 177;

  private static final int LAYOUT_LAYOUTDREAMLOVERPREVIEWGUIDE = 178;

  private static final int LAYOUT_LAYOUTEMPTYFAIRYBOARDLOADING = 179;

  /**
   * layout_empty_list_loading (180) precedes layout_empty_loading (181). After layout_empty_l, the
   * letter i sorts before o. layout_empty_fairy_board_loading (179) comes before both because f
   * sorts before l.
   */
  private static final int LAYOUT_LAYOUTEMPTYLISTLOADING = 180;

  private static final int LAYOUT_LAYOUTEMPTYLOADING = 181;

  private static final int LAYOUT_LAYOUTFBLOGINITEM = 182;

  private static final int LAYOUT_LAYOUTGENDERNEWWRAPPER = 183;

  private static final int LAYOUT_LAYOUTGENDERWRAPPER = 184;

  private static final int LAYOUT_LAYOUTGOOGLELOGINITEM = 185;

  private static final int LAYOUT_LAYOUTHEARTMATCHCOUNTDOWN = 186;

  private static final int LAYOUT_LAYOUTHEARTMATCHLIMIT = 187;

  private static final int LAYOUT_LAYOUTHEARTMATCHSUCCESS = 188;

  private static final int LAYOUT_LAYOUTHEARTMATCHING = 189;

  /**
   * The two home store layouts take 190 and 191 in their a and b order. Each has its own tag
   * literal ending in _a_0 or _b_0, so the switch never mixes them up.
   */
  private static final int LAYOUT_LAYOUTHOMESTORETESTA = 190;

  private static final int LAYOUT_LAYOUTHOMESTORETESTB = 191;

  private static final int LAYOUT_LAYOUTIMDISCONNECT = 192;

  private static final int LAYOUT_LAYOUTLIVEDEBUG = 193;

  private static final int LAYOUT_LAYOUTLOADINGFAIRYBOARDLOADING = 194;

  private static final int LAYOUT_LAYOUTLOGINITEM = 195;

  private static final int LAYOUT_LAYOUTMATCHPCCOUNTDOWN = 196;

  private static final int LAYOUT_LAYOUTMATCHPCGUIDE = 197;

  private static final int LAYOUT_LAYOUTMEMBERWRAPPER = 198;

  private static final int LAYOUT_LAYOUTOTHERPART = 199;

  private static final int LAYOUT_LAYOUTPAGENODETEST = 200;

  private static final int LAYOUT_LAYOUTPHOTOPART = 201;

  private static final int LAYOUT_LAYOUTPROFILEVIDEO = 202;

  private static final int LAYOUT_LAYOUTPURCHASEGUIDE = 203;

  private static final int LAYOUT_LAYOUTQUESTIONANSWER = 204;

  private static final int LAYOUT_LAYOUTRANDOMLIMIT = 205;

  private static final int LAYOUT_LAYOUTRANDOMMATCHING = 206;

  private static final int LAYOUT_LAYOUTVIDEOPART = 207;

  private static final int LAYOUT_LAYOUTVIPITEMWRAPPER = 208;

  /**
   * The moments_ layouts take 209 through 213. They come after every layout_ name because m sorts
   * after l, and before print_item at 214.
   */
  private static final int LAYOUT_MOMENTSCOMMENTSINPUTVIEW = 209;

  private static final int LAYOUT_MOMENTSDETAILHEADER = 210;

  private static final int LAYOUT_MOMENTSINPUTVIEW = 211;

  private static final int LAYOUT_MOMENTSTAGSDIALOG = 212;

  private static final int LAYOUT_MOMENTSTAGSITEM = 213;

  /**
   * print_item, status_view, view_net_error and view_no_friend take the last four numbers, 214
   * through 217. view_net_error precedes view_no_friend because, after view_n, the letter e sorts
   * before o.
   */
  private static final int LAYOUT_PRINTITEM = 214;

  private static final int LAYOUT_STATUSVIEW = 215;

  private static final int LAYOUT_VIEWNETERROR = 216;

  /**
   * This is the highest local number. It equals the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to the HashMap in InnerLayoutIdLookup, and the count of entries
   * each of them receives. A layout added after this one would take 218.
   */
  private static final int LAYOUT_VIEWNOFRIEND = 217;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. SparseIntArray keeps its
   * keys in a sorted int array and searches it by binary search, so a lookup among 217 keys takes
   * about 8 comparisons and never boxes the int key. The capacity of 217 matches the number of
   * puts that follow.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(217);

  static {
    // Runs once, when the class is first initialized, so the table is complete before any method
    // here reads it. The puts may come in any order because SparseIntArray sorts its keys itself.
    // Putting the same R.layout id twice keeps only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_list, LAYOUT_ACTIVITYBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im_chat, LAYOUT_ACTIVITYIMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interest_edit, LAYOUT_ACTIVITYINTERESTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation_code, LAYOUT_ACTIVITYINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // After this put, INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.activity_main) yields 7, the value
    // getDataBinder switches on. Any layout id never put here yields 0, which sends that call to
    // return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_history, LAYOUT_ACTIVITYMATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member, LAYOUT_ACTIVITYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_profile, LAYOUT_ACTIVITYMINEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moment_create, LAYOUT_ACTIVITYMOMENTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moment_detail, LAYOUT_ACTIVITYMOMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resume_splash_ads, LAYOUT_ACTIVITYRESUMESPLASHADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_acitivity, LAYOUT_ACTIVITYSPLASHACITIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_card, LAYOUT_ADAPTERITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_pay_list, LAYOUT_ADAPTERITEMPAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_library, LAYOUT_ADAPTERLIBRARY);
    // charge_gift_layout is paired with 22. Removing this put without removing the case would
    // leave case 22 unreachable: get would return 0 for this id, and getDataBinder would return
    // null for a correctly tagged view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charge_gift_layout, LAYOUT_CHARGEGIFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_banner, LAYOUT_COMMONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_banner_no_margin, LAYOUT_COMMONBANNERNOMARGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_banner, LAYOUT_CONVERSATIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_fiery, LAYOUT_CONVERSATIONFIERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_moments, LAYOUT_CONVERSATIONMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_nofity, LAYOUT_CONVERSATIONNOFITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_reward, LAYOUT_CONVERSATIONREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatar_tips, LAYOUT_DIALOGAVATARTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_base_bottom_web_dialog, LAYOUT_DIALOGBASEBOTTOMWEBDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_beauty_control, LAYOUT_DIALOGBEAUTYCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_call_transfer, LAYOUT_DIALOGCALLTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_card_match, LAYOUT_DIALOGCARDMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_charge_active_chat, LAYOUT_DIALOGCHARGEACTIVECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_charge_active_secret_chat, LAYOUT_DIALOGCHARGEACTIVESECRETCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_bio, LAYOUT_DIALOGEDITBIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_name, LAYOUT_DIALOGEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_evaluation, LAYOUT_DIALOGEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_female_gender_c_guide, LAYOUT_DIALOGFEMALEGENDERCGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_free_diamond, LAYOUT_DIALOGFREEDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gender_diamond, LAYOUT_DIALOGGENDERDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gender_guide, LAYOUT_DIALOGGENDERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gender_guide_match, LAYOUT_DIALOGGENDERGUIDEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gold_not_enough, LAYOUT_DIALOGGOLDNOTENOUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_limited_discount, LAYOUT_DIALOGLIMITEDDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_limited_discount_style2, LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_limited_discount_style3, LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_charge, LAYOUT_DIALOGLIVECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_gender_filter, LAYOUT_DIALOGLIVEGENDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_gift, LAYOUT_DIALOGLIVEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_delete, LAYOUT_DIALOGMESSAGEDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_moment_delete, LAYOUT_DIALOGMOMENTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_moment_send_comment, LAYOUT_DIALOGMOMENTSENDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_moments_filter, LAYOUT_DIALOGMOMENTSFILTER);
    // Trace for dialog_pay. The put stores R.layout.dialog_pay against 56. getDataBinder then
    // reads 56, enters the case comparing the tag with layout/dialog_pay_0, and on a match returns
    // new DialogPayBindingImpl for the same view whose tag it checked.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay, LAYOUT_DIALOGPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_diamond, LAYOUT_DIALOGPAYDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_price_confirm, LAYOUT_DIALOGPRICECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profile_menu, LAYOUT_DIALOGPROFILEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profile_video_list, LAYOUT_DIALOGPROFILEVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_add_firend, LAYOUT_DIALOGPUSHADDFIREND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_fiery_video, LAYOUT_DIALOGPUSHFIERYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_heart_match, LAYOUT_DIALOGPUSHHEARTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_multi_recommend, LAYOUT_DIALOGPUSHMULTIRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_simulation_call, LAYOUT_DIALOGPUSHSIMULATIONCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_single_recommend, LAYOUT_DIALOGPUSHSINGLERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate, LAYOUT_DIALOGRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_call_price, LAYOUT_DIALOGREQUESTCALLPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_diamond, LAYOUT_DIALOGREWARDDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_date, LAYOUT_DIALOGSELECTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_picture, LAYOUT_DIALOGSELECTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shop, LAYOUT_DIALOGSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_report, LAYOUT_DIALOGUSERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_call_confirm, LAYOUT_DIALOGVIDEOCALLCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_discount, LAYOUT_DIALOGVIPDISCOUNT);
    // First of the 48 fragment puts. The layout ids go in as ints straight from R, so nothing here
    // depends on their actual values, only on each id being put once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_b_gender_filter, LAYOUT_FRAGMENTBGENDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_pager, LAYOUT_FRAGMENTBASEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_c_gender_filter, LAYOUT_FRAGMENTCGENDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_abalog_friend, LAYOUT_FRAGMENTCALLABALOGFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_analog_super, LAYOUT_FRAGMENTCALLANALOGSUPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_connect, LAYOUT_FRAGMENTCALLCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card, LAYOUT_FRAGMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_d_gender_filter, LAYOUT_FRAGMENTDGENDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dream_lover, LAYOUT_FRAGMENTDREAMLOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dream_lover_b, LAYOUT_FRAGMENTDREAMLOVERB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dream_lover_child, LAYOUT_FRAGMENTDREAMLOVERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dream_video_list, LAYOUT_FRAGMENTDREAMVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dream_video_preview, LAYOUT_FRAGMENTDREAMVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fairy_board, LAYOUT_FRAGMENTFAIRYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fairy_board_child, LAYOUT_FRAGMENTFAIRYBOARDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fairy_board_video_im_list, LAYOUT_FRAGMENTFAIRYBOARDVIDEOIMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fairy_board_video_im_preview, LAYOUT_FRAGMENTFAIRYBOARDVIDEOIMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fairy_board_video_list, LAYOUT_FRAGMENTFAIRYBOARDVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fairy_board_video_preview, LAYOUT_FRAGMENTFAIRYBOARDVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friends, LAYOUT_FRAGMENTFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender_filter, LAYOUT_FRAGMENTGENDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heart_beat_like, LAYOUT_FRAGMENTHEARTBEATLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heart_match, LAYOUT_FRAGMENTHEARTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heartbeat_match_history, LAYOUT_FRAGMENTHEARTBEATMATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot_video_list, LAYOUT_FRAGMENTHOTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_setting, LAYOUT_FRAGMENTLANGUAGESETTING);
    // fragment_live gets 104. Its neighbours at 105 and 106 start with the same name but are
    // distinct keys, because each R.layout field is a separate id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_b_match, LAYOUT_FRAGMENTLIVEBMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_match, LAYOUT_FRAGMENTLIVEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moments, LAYOUT_FRAGMENTMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moments_detail, LAYOUT_FRAGMENTMOMENTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moments_likes, LAYOUT_FRAGMENTMOMENTSLIKES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moments_messagess, LAYOUT_FRAGMENTMOMENTSMESSAGESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moments_preview, LAYOUT_FRAGMENTMOMENTSPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_official_message, LAYOUT_FRAGMENTOFFICIALMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_full, LAYOUT_FRAGMENTPROFILEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_info, LAYOUT_FRAGMENTPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_video_list, LAYOUT_FRAGMENTPROFILEVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_video_preview, LAYOUT_FRAGMENTPROFILEVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_random_match_history, LAYOUT_FRAGMENTRANDOMMATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_style2, LAYOUT_FRAGMENTSHOPSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_translate_language, LAYOUT_FRAGMENTTRANSLATELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_living, LAYOUT_FRAGMENTVIDEOLIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_match, LAYOUT_FRAGMENTVIDEOMATCH);
    // gift_layout gets 125, and im_gift_layout gets 127 two lines below. They are separate entries
    // with separate tags, layout/gift_layout_0 and layout/im_gift_layout_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_layout, LAYOUT_GIFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.heart_match_item, LAYOUT_HEARTMATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_gift_layout, LAYOUT_IMGIFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_emoji_gif_item, LAYOUT_INPUTEMOJIGIFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_emoji_net_error, LAYOUT_INPUTEMOJINETERROR);
    // First of the 46 item puts, 130 through 175. Each line here needs a matching case in
    // getDataBinder and a matching key in InnerLayoutIdLookup, or the layout binds in one
    // direction only.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_setting, LAYOUT_ITEMACCOUNTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_black_user, LAYOUT_ITEMBLACKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_profile_image, LAYOUT_ITEMCARDPROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_profile_video, LAYOUT_ITEMCARDPROFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_banner_image, LAYOUT_ITEMCOMMONBANNERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_image, LAYOUT_ITEMCOMMONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diamond_shop, LAYOUT_ITEMDIAMONDSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diamond_shop_style2, LAYOUT_ITEMDIAMONDSHOPSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diamond_shop_style3, LAYOUT_ITEMDIAMONDSHOPSTYLE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dream_banner_profile_image, LAYOUT_ITEMDREAMBANNERPROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dream_lover, LAYOUT_ITEMDREAMLOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dream_lover_b, LAYOUT_ITEMDREAMLOVERB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fairy_board_style_avatar, LAYOUT_ITEMFAIRYBOARDSTYLEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fairy_board_style_video, LAYOUT_ITEMFAIRYBOARDSTYLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_shop, LAYOUT_ITEMFRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_shop_style2, LAYOUT_ITEMFRAGMENTSHOPSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend, LAYOUT_ITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friends_title, LAYOUT_ITEMFRIENDSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_full_profile_image, LAYOUT_ITEMFULLPROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heart_match_history, LAYOUT_ITEMHEARTMATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_avatar, LAYOUT_ITEMMATCHAVATAR);
    // item_moment gets 151 and item_moment_2 gets 152 on the next line. The same two layouts
    // appear in InnerLayoutIdLookup under the keys layout/item_moment_0 and
    // layout/item_moment_2_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment, LAYOUT_ITEMMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_2, LAYOUT_ITEMMOMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_comment, LAYOUT_ITEMMOMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_comment_sub, LAYOUT_ITEMMOMENTCOMMENTSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_detail_image, LAYOUT_ITEMMOMENTDETAILIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_image, LAYOUT_ITEMMOMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_like, LAYOUT_ITEMMOMENTLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_like_avatar, LAYOUT_ITEMMOMENTLIKEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_message, LAYOUT_ITEMMOMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_photo, LAYOUT_ITEMMOMENTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_preview_image, LAYOUT_ITEMMOMENTPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_video, LAYOUT_ITEMMOMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_official_message, LAYOUT_ITEMOFFICIALMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_grid_photo, LAYOUT_ITEMPROFILEGRIDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_image, LAYOUT_ITEMPROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_video, LAYOUT_ITEMPROFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_push_add_friend, LAYOUT_ITEMPUSHADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_push_multi_recommend, LAYOUT_ITEMPUSHMULTIRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_push_multi_recommend_two, LAYOUT_ITEMPUSHMULTIRECOMMENDTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_random_match_history, LAYOUT_ITEMRANDOMMATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_switch, LAYOUT_ITEMSETTINGSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_terms, LAYOUT_ITEMSETTINGTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_text, LAYOUT_ITEMSETTINGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_speak_language, LAYOUT_ITEMSPEAKLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_translate_language, LAYOUT_ITEMTRANSLATELANGUAGE);
    // First of the 33 layout_ puts, 176 through 208. Only the R.layout field name carries the
    // prefix once; the constant repeats it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_match, LAYOUT_LAYOUTCARDMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_profile_video, LAYOUT_LAYOUTDIALOGPROFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dream_lover_preview_guide, LAYOUT_LAYOUTDREAMLOVERPREVIEWGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_fairy_board_loading, LAYOUT_LAYOUTEMPTYFAIRYBOARDLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_list_loading, LAYOUT_LAYOUTEMPTYLISTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_loading, LAYOUT_LAYOUTEMPTYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fb_login_item, LAYOUT_LAYOUTFBLOGINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gender_new_wrapper, LAYOUT_LAYOUTGENDERNEWWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gender_wrapper, LAYOUT_LAYOUTGENDERWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_google_login_item, LAYOUT_LAYOUTGOOGLELOGINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_match_count_down, LAYOUT_LAYOUTHEARTMATCHCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_match_limit, LAYOUT_LAYOUTHEARTMATCHLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_match_success, LAYOUT_LAYOUTHEARTMATCHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_matching, LAYOUT_LAYOUTHEARTMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_store_test_a, LAYOUT_LAYOUTHOMESTORETESTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_store_test_b, LAYOUT_LAYOUTHOMESTORETESTB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_im_disconnect, LAYOUT_LAYOUTIMDISCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_debug, LAYOUT_LAYOUTLIVEDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_fairy_board_loading, LAYOUT_LAYOUTLOADINGFAIRYBOARDLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_item, LAYOUT_LAYOUTLOGINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_match_pc_count_down, LAYOUT_LAYOUTMATCHPCCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_match_pc_guide, LAYOUT_LAYOUTMATCHPCGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_wrapper, LAYOUT_LAYOUTMEMBERWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_other_part, LAYOUT_LAYOUTOTHERPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_page_node_test, LAYOUT_LAYOUTPAGENODETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photo_part, LAYOUT_LAYOUTPHOTOPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_video, LAYOUT_LAYOUTPROFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_purchase_guide, LAYOUT_LAYOUTPURCHASEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_question_answer, LAYOUT_LAYOUTQUESTIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_random_limit, LAYOUT_LAYOUTRANDOMLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_random_matching, LAYOUT_LAYOUTRANDOMMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_part, LAYOUT_LAYOUTVIDEOPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_item_wrapper, LAYOUT_LAYOUTVIPITEMWRAPPER);
    // moments_comments_input_view gets 209 and moments_input_view gets 211. Their tag literals
    // differ as well, so a view inflated from one cannot be bound by the other's case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.moments_comments_input_view, LAYOUT_MOMENTSCOMMENTSINPUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.moments_detail_header, LAYOUT_MOMENTSDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.moments_input_view, LAYOUT_MOMENTSINPUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.moments_tags_dialog, LAYOUT_MOMENTSTAGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.moments_tags_item, LAYOUT_MOMENTSTAGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_item, LAYOUT_PRINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_view, LAYOUT_STATUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_net_error, LAYOUT_VIEWNETERROR);
    // The last put brings the table to 217 entries, the capacity it was created with. A layout
    // added past this point is still accepted, because SparseIntArray grows as needed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_friend, LAYOUT_VIEWNOFRIEND);
  }

  /**
   * Builds the binding for one root view. It looks up the local number for layoutId, returns null
   * if the id is unknown, and otherwise demands a non-null tag on the view. It then enters the
   * case for that number, which constructs the BindingImpl only when the tag equals that layout's
   * literal and throws IllegalArgumentException otherwise. Example: R.layout.view_no_friend gives
   * 217, and a view tagged layout/view_no_friend_0 yields a new ViewNoFriendBindingImpl. The
   * component argument is passed to the constructor with no null check here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, so any layout outside the 217
    // listed here yields 0 at this point rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the id is not one of this mapper's layouts. Execution skips straight to
    // return null without reading the tag, so views from other layouts are never required to carry
    // one.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. The same view is both checked
      // here and handed to the chosen BindingImpl constructor.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched against any expected string,
      // so it fails at once with this exception. The message does not name the layout; the
      // layoutId passed in identifies it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control never falls from one case
      // into the next and no break is needed. A local number with no case would leave the switch
      // and reach return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLACKLIST: {
          // The literal is the receiver of equals, so a tag of any type is compared without a
          // cast. A tag that is not a String, such as an Integer, simply fails to match and falls
          // to the throw below instead of raising ClassCastException.
          if ("layout/activity_black_list_0".equals(tag)) {
            // The binding is created for the same view whose tag was just checked, with the
            // caller's component. Returning here ends the method, so the throw on the next path is
            // skipped.
            return new ActivityBlackListBindingImpl(component, view);
          }
          // A non-null tag naming a different layout, or the right layout with another suffix such
          // as _1, lands here. The message includes the received tag, so a mismatch between the
          // requested id and the inflated layout shows up in the exception text.
          throw new IllegalArgumentException("The tag for activity_black_list is invalid. Received: " + tag);
        }
        // Case 2 accepts only the exact string layout/activity_edit_profile_0. Letter case matters
        // because String.equals is used, so a tag differing only in capitals is rejected.
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMCHAT: {
          if ("layout/activity_im_chat_0".equals(tag)) {
            return new ActivityImChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_im_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERESTEDIT: {
          if ("layout/activity_interest_edit_0".equals(tag)) {
            return new ActivityInterestEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interest_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITATIONCODE: {
          if ("layout/activity_invitation_code_0".equals(tag)) {
            return new ActivityInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Case 7 is the end of the activity_main trace: lookup gives 7, the tag must be
        // layout/activity_main_0, and the result is an ActivityMainBindingImpl wrapping that root
        // view.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATCHHISTORY: {
          if ("layout/activity_match_history_0".equals(tag)) {
            return new ActivityMatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_match_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBER: {
          if ("layout/activity_member_0".equals(tag)) {
            return new ActivityMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEPROFILE: {
          if ("layout/activity_mine_profile_0".equals(tag)) {
            return new ActivityMineProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOMENTCREATE: {
          if ("layout/activity_moment_create_0".equals(tag)) {
            return new ActivityMomentCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moment_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOMENTDETAIL: {
          if ("layout/activity_moment_detail_0".equals(tag)) {
            return new ActivityMomentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moment_detail is invalid. Received: " + tag);
        }
        // Case 13, activity_register. Because the tag check precedes construction, a view inflated
        // from some other layout but requested under R.layout.activity_register throws here rather
        // than producing a binding with the wrong structure.
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESUMESPLASHADS: {
          if ("layout/activity_resume_splash_ads_0".equals(tag)) {
            return new ActivityResumeSplashAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_resume_splash_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOP: {
          if ("layout/activity_shop_0".equals(tag)) {
            return new ActivityShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
        }
        // Case 17 compares against the file name with its spelling kept,
        // layout/activity_splash_acitivity_0. The message on the throw line names
        // activity_splash_acitivity in the same spelling.
        case  LAYOUT_ACTIVITYSPLASHACITIVITY: {
          if ("layout/activity_splash_acitivity_0".equals(tag)) {
            return new ActivitySplashAcitivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_acitivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // Case 19, the first adapter layout. Like every case, it is entered only for the local
        // number 19, which INTERNAL_LAYOUT_ID_LOOKUP gives only for R.layout.adapter_item_card.
        case  LAYOUT_ADAPTERITEMCARD: {
          if ("layout/adapter_item_card_0".equals(tag)) {
            return new AdapterItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMPAYLIST: {
          if ("layout/adapter_item_pay_list_0".equals(tag)) {
            return new AdapterItemPayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_pay_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERLIBRARY: {
          if ("layout/adapter_library_0".equals(tag)) {
            return new AdapterLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_library is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGEGIFTLAYOUT: {
          if ("layout/charge_gift_layout_0".equals(tag)) {
            return new ChargeGiftLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charge_gift_layout is invalid. Received: " + tag);
        }
        // Case 23 checks for layout/common_banner_0. A view tagged
        // layout/common_banner_no_margin_0 does not equal that string, so if it reaches this case
        // it throws and is never bound as the other banner.
        case  LAYOUT_COMMONBANNER: {
          if ("layout/common_banner_0".equals(tag)) {
            return new CommonBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBANNERNOMARGIN: {
          if ("layout/common_banner_no_margin_0".equals(tag)) {
            return new CommonBannerNoMarginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_banner_no_margin is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONBANNER: {
          if ("layout/conversation_banner_0".equals(tag)) {
            return new ConversationBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONFIERY: {
          if ("layout/conversation_fiery_0".equals(tag)) {
            return new ConversationFieryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_fiery is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONMOMENTS: {
          if ("layout/conversation_moments_0".equals(tag)) {
            return new ConversationMomentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_moments is invalid. Received: " + tag);
        }
        // Case 28 matches the tag layout/conversation_nofity_0 exactly as written. This layout
        // ends the conversation group of cases 25 to 29.
        case  LAYOUT_CONVERSATIONNOFITY: {
          if ("layout/conversation_nofity_0".equals(tag)) {
            return new ConversationNofityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_nofity is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONREWARD: {
          if ("layout/conversation_reward_0".equals(tag)) {
            return new ConversationRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_reward is invalid. Received: " + tag);
        }
        // Case 30 opens the dialog cases, which run through 76 in the same order as the constants.
        // The pattern is unchanged: a null tag was already rejected above, so here only equality
        // is tested.
        case  LAYOUT_DIALOGAVATARTIPS: {
          if ("layout/dialog_avatar_tips_0".equals(tag)) {
            return new DialogAvatarTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_avatar_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASEBOTTOMWEBDIALOG: {
          if ("layout/dialog_base_bottom_web_dialog_0".equals(tag)) {
            return new DialogBaseBottomWebDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base_bottom_web_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBEAUTYCONTROL: {
          if ("layout/dialog_beauty_control_0".equals(tag)) {
            return new DialogBeautyControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_beauty_control is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALLTRANSFER: {
          if ("layout/dialog_call_transfer_0".equals(tag)) {
            return new DialogCallTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_call_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCARDMATCH: {
          if ("layout/dialog_card_match_0".equals(tag)) {
            return new DialogCardMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_card_match is invalid. Received: " + tag);
        }
        // Cases 35 and 36 differ only by secret_ in their tags, layout/dialog_charge_active_chat_0
        // and layout/dialog_charge_active_secret_chat_0. Whole-string equality keeps them apart.
        case  LAYOUT_DIALOGCHARGEACTIVECHAT: {
          if ("layout/dialog_charge_active_chat_0".equals(tag)) {
            return new DialogChargeActiveChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_charge_active_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHARGEACTIVESECRETCHAT: {
          if ("layout/dialog_charge_active_secret_chat_0".equals(tag)) {
            return new DialogChargeActiveSecretChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_charge_active_secret_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITBIO: {
          if ("layout/dialog_edit_bio_0".equals(tag)) {
            return new DialogEditBioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_bio is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITNAME: {
          if ("layout/dialog_edit_name_0".equals(tag)) {
            return new DialogEditNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEVALUATION: {
          if ("layout/dialog_evaluation_0".equals(tag)) {
            return new DialogEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_evaluation is invalid. Received: " + tag);
        }
        // Case 40 expects layout/dialog_female_gender_c_guide_0. Since the comparison is
        // whole-string equality, neither a prefix match nor a trailing space is accepted.
        case  LAYOUT_DIALOGFEMALEGENDERCGUIDE: {
          if ("layout/dialog_female_gender_c_guide_0".equals(tag)) {
            return new DialogFemaleGenderCGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_female_gender_c_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFREEDIAMOND: {
          if ("layout/dialog_free_diamond_0".equals(tag)) {
            return new DialogFreeDiamondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_free_diamond is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENDERDIAMOND: {
          if ("layout/dialog_gender_diamond_0".equals(tag)) {
            return new DialogGenderDiamondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gender_diamond is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENDERGUIDE: {
          if ("layout/dialog_gender_guide_0".equals(tag)) {
            return new DialogGenderGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gender_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENDERGUIDEMATCH: {
          if ("layout/dialog_gender_guide_match_0".equals(tag)) {
            return new DialogGenderGuideMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gender_guide_match is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOLDNOTENOUGH: {
          if ("layout/dialog_gold_not_enough_0".equals(tag)) {
            return new DialogGoldNotEnoughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gold_not_enough is invalid. Received: " + tag);
        }
        // Cases 46, 47 and 48 are the three limited discount dialogs. Each constructs its own
        // class, DialogLimitedDiscountBindingImpl, ...Style2BindingImpl or ...Style3BindingImpl,
        // and accepts only its own tag.
        case  LAYOUT_DIALOGLIMITEDDISCOUNT: {
          if ("layout/dialog_limited_discount_0".equals(tag)) {
            return new DialogLimitedDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_limited_discount is invalid. Received: " + tag);
        }
        // Case 47. The requested layoutId decides which case runs, and the tag must agree with it.
        // A style2 view requested under the style3 id reaches case 48 and throws there.
        case  LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE2: {
          if ("layout/dialog_limited_discount_style2_0".equals(tag)) {
            return new DialogLimitedDiscountStyle2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_limited_discount_style2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIMITEDDISCOUNTSTYLE3: {
          if ("layout/dialog_limited_discount_style3_0".equals(tag)) {
            return new DialogLimitedDiscountStyle3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_limited_discount_style3 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVECHARGE: {
          if ("layout/dialog_live_charge_0".equals(tag)) {
            return new DialogLiveChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEGENDERFILTER: {
          if ("layout/dialog_live_gender_filter_0".equals(tag)) {
            return new DialogLiveGenderFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_gender_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEGIFT: {
          if ("layout/dialog_live_gift_0".equals(tag)) {
            return new DialogLiveGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEDELETE: {
          if ("layout/dialog_message_delete_0".equals(tag)) {
            return new DialogMessageDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOMENTDELETE: {
          if ("layout/dialog_moment_delete_0".equals(tag)) {
            return new DialogMomentDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_moment_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOMENTSENDCOMMENT: {
          if ("layout/dialog_moment_send_comment_0".equals(tag)) {
            return new DialogMomentSendCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_moment_send_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOMENTSFILTER: {
          if ("layout/dialog_moments_filter_0".equals(tag)) {
            return new DialogMomentsFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_moments_filter is invalid. Received: " + tag);
        }
        // Case 56 completes the dialog_pay trace. A view tagged layout/dialog_pay_0 returns a
        // DialogPayBindingImpl. One tagged layout/dialog_pay_diamond_0 but requested under
        // R.layout.dialog_pay throws with that tag in the message.
        case  LAYOUT_DIALOGPAY: {
          if ("layout/dialog_pay_0".equals(tag)) {
            return new DialogPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay is invalid. Received: " + tag);
        }
        // Case 57, dialog_pay_diamond, is reached only for R.layout.dialog_pay_diamond. It is a
        // different key from dialog_pay even though its name contains the shorter one.
        case  LAYOUT_DIALOGPAYDIAMOND: {
          if ("layout/dialog_pay_diamond_0".equals(tag)) {
            return new DialogPayDiamondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_diamond is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRICECONFIRM: {
          if ("layout/dialog_price_confirm_0".equals(tag)) {
            return new DialogPriceConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_price_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILEMENU: {
          if ("layout/dialog_profile_menu_0".equals(tag)) {
            return new DialogProfileMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILEVIDEOLIST: {
          if ("layout/dialog_profile_video_list_0".equals(tag)) {
            return new DialogProfileVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_video_list is invalid. Received: " + tag);
        }
        // Case 62 compares against layout/dialog_push_add_firend_0. The item layout at 167 uses
        // the tag layout/item_push_add_friend_0, so the two never match each other's case.
        case  LAYOUT_DIALOGPUSHADDFIREND: {
          if ("layout/dialog_push_add_firend_0".equals(tag)) {
            return new DialogPushAddFirendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push_add_firend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUSHFIERYVIDEO: {
          if ("layout/dialog_push_fiery_video_0".equals(tag)) {
            return new DialogPushFieryVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push_fiery_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUSHHEARTMATCH: {
          if ("layout/dialog_push_heart_match_0".equals(tag)) {
            return new DialogPushHeartMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push_heart_match is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUSHMULTIRECOMMEND: {
          if ("layout/dialog_push_multi_recommend_0".equals(tag)) {
            return new DialogPushMultiRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push_multi_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUSHSIMULATIONCALL: {
          if ("layout/dialog_push_simulation_call_0".equals(tag)) {
            return new DialogPushSimulationCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push_simulation_call is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUSHSINGLERECOMMEND: {
          if ("layout/dialog_push_single_recommend_0".equals(tag)) {
            return new DialogPushSingleRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push_single_recommend is invalid. Received: " + tag);
        }
        // Case 68, dialog_rate. The constructor call passes the component straight through;
        // whatever the caller supplied, including null, reaches DialogRateBindingImpl unchanged.
        case  LAYOUT_DIALOGRATE: {
          if ("layout/dialog_rate_0".equals(tag)) {
            return new DialogRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUESTCALLPRICE: {
          if ("layout/dialog_request_call_price_0".equals(tag)) {
            return new DialogRequestCallPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_call_price is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARDDIAMOND: {
          if ("layout/dialog_reward_diamond_0".equals(tag)) {
            return new DialogRewardDiamondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_diamond is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTDATE: {
          if ("layout/dialog_select_date_0".equals(tag)) {
            return new DialogSelectDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_date is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTPICTURE: {
          if ("layout/dialog_select_picture_0".equals(tag)) {
            return new DialogSelectPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOP: {
          if ("layout/dialog_shop_0".equals(tag)) {
            return new DialogShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERREPORT: {
          if ("layout/dialog_user_report_0".equals(tag)) {
            return new DialogUserReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOCALLCONFIRM: {
          if ("layout/dialog_video_call_confirm_0".equals(tag)) {
            return new DialogVideoCallConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_call_confirm is invalid. Received: " + tag);
        }
        // Case 76 is the last dialog case. A layout inserted into the dialog block in name order
        // would need its case placed among these to keep the switch in the same order as the
        // constants, though Java does not require that order.
        case  LAYOUT_DIALOGVIPDISCOUNT: {
          if ("layout/dialog_vip_discount_0".equals(tag)) {
            return new DialogVipDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_discount is invalid. Received: " + tag);
        }
        // Case 77 opens the fragment cases, 77 through 124. fragment_b_gender_filter and
        // fragment_c_gender_filter at 79, fragment_d_gender_filter at 84 and
        // fragment_gender_filter at 97 are four separate layouts with four separate tags.
        case  LAYOUT_FRAGMENTBGENDERFILTER: {
          if ("layout/fragment_b_gender_filter_0".equals(tag)) {
            return new FragmentBGenderFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_b_gender_filter is invalid. Received: " + tag);
        }
        // Case 78, fragment_base_pager. Its number comes right after fragment_b_gender_filter
        // because of underscore ordering, but the switch looks up cases by value, so the order
        // here affects only readability.
        case  LAYOUT_FRAGMENTBASEPAGER: {
          if ("layout/fragment_base_pager_0".equals(tag)) {
            return new FragmentBasePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCGENDERFILTER: {
          if ("layout/fragment_c_gender_filter_0".equals(tag)) {
            return new FragmentCGenderFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_c_gender_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLABALOGFRIEND: {
          if ("layout/fragment_call_abalog_friend_0".equals(tag)) {
            return new FragmentCallAbalogFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_abalog_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLANALOGSUPER: {
          if ("layout/fragment_call_analog_super_0".equals(tag)) {
            return new FragmentCallAnalogSuperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_analog_super is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLCONNECT: {
          if ("layout/fragment_call_connect_0".equals(tag)) {
            return new FragmentCallConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARD: {
          if ("layout/fragment_card_0".equals(tag)) {
            return new FragmentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDGENDERFILTER: {
          if ("layout/fragment_d_gender_filter_0".equals(tag)) {
            return new FragmentDGenderFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_d_gender_filter is invalid. Received: " + tag);
        }
        // Case 85 accepts only layout/fragment_dream_lover_0. A view from fragment_dream_lover_b,
        // tagged layout/fragment_dream_lover_b_0, throws if requested under this id.
        case  LAYOUT_FRAGMENTDREAMLOVER: {
          if ("layout/fragment_dream_lover_0".equals(tag)) {
            return new FragmentDreamLoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dream_lover is invalid. Received: " + tag);
        }
        // Case 86 is the b variant. Its class, FragmentDreamLoverBBindingImpl, is the one imported
        // first, showing that import order and case order are independent.
        case  LAYOUT_FRAGMENTDREAMLOVERB: {
          if ("layout/fragment_dream_lover_b_0".equals(tag)) {
            return new FragmentDreamLoverBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dream_lover_b is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDREAMLOVERCHILD: {
          if ("layout/fragment_dream_lover_child_0".equals(tag)) {
            return new FragmentDreamLoverChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dream_lover_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDREAMVIDEOLIST: {
          if ("layout/fragment_dream_video_list_0".equals(tag)) {
            return new FragmentDreamVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dream_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDREAMVIDEOPREVIEW: {
          if ("layout/fragment_dream_video_preview_0".equals(tag)) {
            return new FragmentDreamVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dream_video_preview is invalid. Received: " + tag);
        }
        // Case 90 opens the six fairy board fragment cases, 90 through 95. The video list and
        // preview layouts come in im_ and plain forms, each with its own tag.
        case  LAYOUT_FRAGMENTFAIRYBOARD: {
          if ("layout/fragment_fairy_board_0".equals(tag)) {
            return new FragmentFairyBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fairy_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAIRYBOARDCHILD: {
          if ("layout/fragment_fairy_board_child_0".equals(tag)) {
            return new FragmentFairyBoardChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fairy_board_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAIRYBOARDVIDEOIMLIST: {
          if ("layout/fragment_fairy_board_video_im_list_0".equals(tag)) {
            return new FragmentFairyBoardVideoImListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fairy_board_video_im_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAIRYBOARDVIDEOIMPREVIEW: {
          if ("layout/fragment_fairy_board_video_im_preview_0".equals(tag)) {
            return new FragmentFairyBoardVideoImPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fairy_board_video_im_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAIRYBOARDVIDEOLIST: {
          if ("layout/fragment_fairy_board_video_list_0".equals(tag)) {
            return new FragmentFairyBoardVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fairy_board_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAIRYBOARDVIDEOPREVIEW: {
          if ("layout/fragment_fairy_board_video_preview_0".equals(tag)) {
            return new FragmentFairyBoardVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fairy_board_video_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDS: {
          if ("layout/fragment_friends_0".equals(tag)) {
            return new FragmentFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENDERFILTER: {
          if ("layout/fragment_gender_filter_0".equals(tag)) {
            return new FragmentGenderFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gender_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEARTBEATLIKE: {
          if ("layout/fragment_heart_beat_like_0".equals(tag)) {
            return new FragmentHeartBeatLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heart_beat_like is invalid. Received: " + tag);
        }
        // Case 99, fragment_heart_match, sits between heart_beat_like at 98 and
        // heartbeat_match_history at 100. Each case constructs a different binding class.
        case  LAYOUT_FRAGMENTHEARTMATCH: {
          if ("layout/fragment_heart_match_0".equals(tag)) {
            return new FragmentHeartMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heart_match is invalid. Received: " + tag);
        }
        // Case 100 expects layout/fragment_heartbeat_match_history_0, with heartbeat as one word.
        // A tag spelled heart_beat would not match.
        case  LAYOUT_FRAGMENTHEARTBEATMATCHHISTORY: {
          if ("layout/fragment_heartbeat_match_history_0".equals(tag)) {
            return new FragmentHeartbeatMatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heartbeat_match_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTVIDEOLIST: {
          if ("layout/fragment_hot_video_list_0".equals(tag)) {
            return new FragmentHotVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hot_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGESETTING: {
          if ("layout/fragment_language_setting_0".equals(tag)) {
            return new FragmentLanguageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_setting is invalid. Received: " + tag);
        }
        // Case 104, fragment_live. The two longer names at 105 and 106 do not affect it, because
        // the comparison is whole-string equality and not prefix matching.
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBMATCH: {
          if ("layout/fragment_live_b_match_0".equals(tag)) {
            return new FragmentLiveBMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_b_match is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEMATCH: {
          if ("layout/fragment_live_match_0".equals(tag)) {
            return new FragmentLiveMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_match is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOMENTS: {
          if ("layout/fragment_moments_0".equals(tag)) {
            return new FragmentMomentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOMENTSDETAIL: {
          if ("layout/fragment_moments_detail_0".equals(tag)) {
            return new FragmentMomentsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moments_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOMENTSLIKES: {
          if ("layout/fragment_moments_likes_0".equals(tag)) {
            return new FragmentMomentsLikesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moments_likes is invalid. Received: " + tag);
        }
        // Case 111 uses the tag layout/fragment_moments_messagess_0 with the file name's spelling.
        // Changing the layout file name would require changing this literal, the constant, the put
        // and the HashMap key together.
        case  LAYOUT_FRAGMENTMOMENTSMESSAGESS: {
          if ("layout/fragment_moments_messagess_0".equals(tag)) {
            return new FragmentMomentsMessagessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moments_messagess is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOMENTSPREVIEW: {
          if ("layout/fragment_moments_preview_0".equals(tag)) {
            return new FragmentMomentsPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moments_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFICIALMESSAGE: {
          if ("layout/fragment_official_message_0".equals(tag)) {
            return new FragmentOfficialMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_official_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEFULL: {
          if ("layout/fragment_profile_full_0".equals(tag)) {
            return new FragmentProfileFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_full is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEINFO: {
          if ("layout/fragment_profile_info_0".equals(tag)) {
            return new FragmentProfileInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEVIDEOLIST: {
          if ("layout/fragment_profile_video_list_0".equals(tag)) {
            return new FragmentProfileVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEVIDEOPREVIEW: {
          if ("layout/fragment_profile_video_preview_0".equals(tag)) {
            return new FragmentProfileVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_video_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANDOMMATCHHISTORY: {
          if ("layout/fragment_random_match_history_0".equals(tag)) {
            return new FragmentRandomMatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_random_match_history is invalid. Received: " + tag);
        }
        // Cases 120 and 121 are fragment_shop and fragment_shop_style2. The same split appears in
        // the item layouts at 144 and 145 and in the diamond shop items at 136 to 138.
        case  LAYOUT_FRAGMENTSHOP: {
          if ("layout/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPSTYLE2: {
          if ("layout/fragment_shop_style2_0".equals(tag)) {
            return new FragmentShopStyle2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_style2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLATELANGUAGE: {
          if ("layout/fragment_translate_language_0".equals(tag)) {
            return new FragmentTranslateLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translate_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLIVING: {
          if ("layout/fragment_video_living_0".equals(tag)) {
            return new FragmentVideoLivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_living is invalid. Received: " + tag);
        }
        // Case 124 closes the fragment cases. After it come three single layouts, gift_layout,
        // heart_match_item and im_gift_layout, at 125 to 127.
        case  LAYOUT_FRAGMENTVIDEOMATCH: {
          if ("layout/fragment_video_match_0".equals(tag)) {
            return new FragmentVideoMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_match is invalid. Received: " + tag);
        }
        // Case 125 accepts layout/gift_layout_0 only; a view from im_gift_layout at 127 carries
        // layout/im_gift_layout_0 and is rejected here.
        case  LAYOUT_GIFTLAYOUT: {
          if ("layout/gift_layout_0".equals(tag)) {
            return new GiftLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEARTMATCHITEM: {
          if ("layout/heart_match_item_0".equals(tag)) {
            return new HeartMatchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for heart_match_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMGIFTLAYOUT: {
          if ("layout/im_gift_layout_0".equals(tag)) {
            return new ImGiftLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_gift_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTEMOJIGIFITEM: {
          if ("layout/input_emoji_gif_item_0".equals(tag)) {
            return new InputEmojiGifItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for input_emoji_gif_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTEMOJINETERROR: {
          if ("layout/input_emoji_net_error_0".equals(tag)) {
            return new InputEmojiNetErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for input_emoji_net_error is invalid. Received: " + tag);
        }
        // Case 130 opens the item cases, which run to 175. These item layouts are bound the same
        // way as whole screens: one root view, one tag, one binding.
        case  LAYOUT_ITEMACCOUNTSETTING: {
          if ("layout/item_account_setting_0".equals(tag)) {
            return new ItemAccountSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLACKUSER: {
          if ("layout/item_black_user_0".equals(tag)) {
            return new ItemBlackUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_black_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDPROFILEIMAGE: {
          if ("layout/item_card_profile_image_0".equals(tag)) {
            return new ItemCardProfileImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_profile_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDPROFILEVIDEO: {
          if ("layout/item_card_profile_video_0".equals(tag)) {
            return new ItemCardProfileVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_profile_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONBANNERIMAGE: {
          if ("layout/item_common_banner_image_0".equals(tag)) {
            return new ItemCommonBannerImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_banner_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONIMAGE: {
          if ("layout/item_common_image_0".equals(tag)) {
            return new ItemCommonImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_image is invalid. Received: " + tag);
        }
        // Cases 136 to 138 are the three diamond shop item styles. As with the dialog variants,
        // the requested id picks the case and the tag must agree with it.
        case  LAYOUT_ITEMDIAMONDSHOP: {
          if ("layout/item_diamond_shop_0".equals(tag)) {
            return new ItemDiamondShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_diamond_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIAMONDSHOPSTYLE2: {
          if ("layout/item_diamond_shop_style2_0".equals(tag)) {
            return new ItemDiamondShopStyle2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_diamond_shop_style2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIAMONDSHOPSTYLE3: {
          if ("layout/item_diamond_shop_style3_0".equals(tag)) {
            return new ItemDiamondShopStyle3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_diamond_shop_style3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDREAMBANNERPROFILEIMAGE: {
          if ("layout/item_dream_banner_profile_image_0".equals(tag)) {
            return new ItemDreamBannerProfileImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dream_banner_profile_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDREAMLOVER: {
          if ("layout/item_dream_lover_0".equals(tag)) {
            return new ItemDreamLoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dream_lover is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDREAMLOVERB: {
          if ("layout/item_dream_lover_b_0".equals(tag)) {
            return new ItemDreamLoverBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dream_lover_b is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAIRYBOARDSTYLEAVATAR: {
          if ("layout/item_fairy_board_style_avatar_0".equals(tag)) {
            return new ItemFairyBoardStyleAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fairy_board_style_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAIRYBOARDSTYLEVIDEO: {
          if ("layout/item_fairy_board_style_video_0".equals(tag)) {
            return new ItemFairyBoardStyleVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fairy_board_style_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTSHOP: {
          if ("layout/item_fragment_shop_0".equals(tag)) {
            return new ItemFragmentShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTSHOPSTYLE2: {
          if ("layout/item_fragment_shop_style2_0".equals(tag)) {
            return new ItemFragmentShopStyle2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_shop_style2 is invalid. Received: " + tag);
        }
        // Case 146, item_friend, and case 147, item_friends_title, have different tags and
        // classes. A title view requested with the friend id throws here.
        case  LAYOUT_ITEMFRIEND: {
          if ("layout/item_friend_0".equals(tag)) {
            return new ItemFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIENDSTITLE: {
          if ("layout/item_friends_title_0".equals(tag)) {
            return new ItemFriendsTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friends_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFULLPROFILEIMAGE: {
          if ("layout/item_full_profile_image_0".equals(tag)) {
            return new ItemFullProfileImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_full_profile_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEARTMATCHHISTORY: {
          if ("layout/item_heart_match_history_0".equals(tag)) {
            return new ItemHeartMatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heart_match_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHAVATAR: {
          if ("layout/item_match_avatar_0".equals(tag)) {
            return new ItemMatchAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_match_avatar is invalid. Received: " + tag);
        }
        // Case 151 expects layout/item_moment_0. The layout at 152 is tagged
        // layout/item_moment_2_0, so the two are kept apart by whole-string equality even though
        // both start with layout/item_moment_.
        case  LAYOUT_ITEMMOMENT: {
          if ("layout/item_moment_0".equals(tag)) {
            return new ItemMomentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
        }
        // Case 152 compares against layout/item_moment_2_0. The file name's own _2 comes before
        // the _0 that every tag in this file ends with.
        case  LAYOUT_ITEMMOMENT2: {
          if ("layout/item_moment_2_0".equals(tag)) {
            return new ItemMoment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTCOMMENT: {
          if ("layout/item_moment_comment_0".equals(tag)) {
            return new ItemMomentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTCOMMENTSUB: {
          if ("layout/item_moment_comment_sub_0".equals(tag)) {
            return new ItemMomentCommentSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_comment_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTDETAILIMAGE: {
          if ("layout/item_moment_detail_image_0".equals(tag)) {
            return new ItemMomentDetailImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_detail_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTIMAGE: {
          if ("layout/item_moment_image_0".equals(tag)) {
            return new ItemMomentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTLIKE: {
          if ("layout/item_moment_like_0".equals(tag)) {
            return new ItemMomentLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_like is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTLIKEAVATAR: {
          if ("layout/item_moment_like_avatar_0".equals(tag)) {
            return new ItemMomentLikeAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_like_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTMESSAGE: {
          if ("layout/item_moment_message_0".equals(tag)) {
            return new ItemMomentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTPHOTO: {
          if ("layout/item_moment_photo_0".equals(tag)) {
            return new ItemMomentPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTPREVIEWIMAGE: {
          if ("layout/item_moment_preview_image_0".equals(tag)) {
            return new ItemMomentPreviewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_preview_image is invalid. Received: " + tag);
        }
        // Case 162, item_moment_video, is the last of the item_moment cases, 151 through 162.
        // Twelve layouts share that prefix, each with its own binding class.
        case  LAYOUT_ITEMMOMENTVIDEO: {
          if ("layout/item_moment_video_0".equals(tag)) {
            return new ItemMomentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFICIALMESSAGE: {
          if ("layout/item_official_message_0".equals(tag)) {
            return new ItemOfficialMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_official_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEGRIDPHOTO: {
          if ("layout/item_profile_grid_photo_0".equals(tag)) {
            return new ItemProfileGridPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_grid_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEIMAGE: {
          if ("layout/item_profile_image_0".equals(tag)) {
            return new ItemProfileImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEVIDEO: {
          if ("layout/item_profile_video_0".equals(tag)) {
            return new ItemProfileVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUSHADDFRIEND: {
          if ("layout/item_push_add_friend_0".equals(tag)) {
            return new ItemPushAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_push_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUSHMULTIRECOMMEND: {
          if ("layout/item_push_multi_recommend_0".equals(tag)) {
            return new ItemPushMultiRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_push_multi_recommend is invalid. Received: " + tag);
        }
        // Case 169 is the _two variant of item_push_multi_recommend at 168. Its tag is
        // layout/item_push_multi_recommend_two_0, which differs from case 168's tag before the
        // trailing _0.
        case  LAYOUT_ITEMPUSHMULTIRECOMMENDTWO: {
          if ("layout/item_push_multi_recommend_two_0".equals(tag)) {
            return new ItemPushMultiRecommendTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_push_multi_recommend_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANDOMMATCHHISTORY: {
          if ("layout/item_random_match_history_0".equals(tag)) {
            return new ItemRandomMatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_random_match_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSWITCH: {
          if ("layout/item_setting_switch_0".equals(tag)) {
            return new ItemSettingSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGTERMS: {
          if ("layout/item_setting_terms_0".equals(tag)) {
            return new ItemSettingTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGTEXT: {
          if ("layout/item_setting_text_0".equals(tag)) {
            return new ItemSettingTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPEAKLANGUAGE: {
          if ("layout/item_speak_language_0".equals(tag)) {
            return new ItemSpeakLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_speak_language is invalid. Received: " + tag);
        }
        // Case 175 closes the item cases. The next case, 176, starts the layout_ group whose
        // constants repeat the LAYOUT prefix.
        case  LAYOUT_ITEMTRANSLATELANGUAGE: {
          if ("layout/item_translate_language_0".equals(tag)) {
            return new ItemTranslateLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_translate_language is invalid. Received: " + tag);
        }
        // Case 176 opens the layout_ cases, 176 through 208. Their tags read
        // layout/layout_<name>_0: the first layout/ is the fixed tag prefix and the second is part
        // of the file name.
        case  LAYOUT_LAYOUTCARDMATCH: {
          if ("layout/layout_card_match_0".equals(tag)) {
            return new LayoutCardMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_match is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGPROFILEVIDEO: {
          if ("layout/layout_dialog_profile_video_0".equals(tag)) {
            return new LayoutDialogProfileVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_profile_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDREAMLOVERPREVIEWGUIDE: {
          if ("layout/layout_dream_lover_preview_guide_0".equals(tag)) {
            return new LayoutDreamLoverPreviewGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dream_lover_preview_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYFAIRYBOARDLOADING: {
          if ("layout/layout_empty_fairy_board_loading_0".equals(tag)) {
            return new LayoutEmptyFairyBoardLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_fairy_board_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYLISTLOADING: {
          if ("layout/layout_empty_list_loading_0".equals(tag)) {
            return new LayoutEmptyListLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_list_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYLOADING: {
          if ("layout/layout_empty_loading_0".equals(tag)) {
            return new LayoutEmptyLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_loading is invalid. Received: " + tag);
        }
        // Cases 182, 185 and 195 are three separate login item layouts, each with its own tag
        // literal and binding class.
        case  LAYOUT_LAYOUTFBLOGINITEM: {
          if ("layout/layout_fb_login_item_0".equals(tag)) {
            return new LayoutFbLoginItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fb_login_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGENDERNEWWRAPPER: {
          if ("layout/layout_gender_new_wrapper_0".equals(tag)) {
            return new LayoutGenderNewWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gender_new_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGENDERWRAPPER: {
          if ("layout/layout_gender_wrapper_0".equals(tag)) {
            return new LayoutGenderWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gender_wrapper is invalid. Received: " + tag);
        }
        // Case 185 expects layout/layout_google_login_item_0. It is reached only for
        // R.layout.layout_google_login_item, which the static block maps to 185.
        case  LAYOUT_LAYOUTGOOGLELOGINITEM: {
          if ("layout/layout_google_login_item_0".equals(tag)) {
            return new LayoutGoogleLoginItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_google_login_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARTMATCHCOUNTDOWN: {
          if ("layout/layout_heart_match_count_down_0".equals(tag)) {
            return new LayoutHeartMatchCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_heart_match_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARTMATCHLIMIT: {
          if ("layout/layout_heart_match_limit_0".equals(tag)) {
            return new LayoutHeartMatchLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_heart_match_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARTMATCHSUCCESS: {
          if ("layout/layout_heart_match_success_0".equals(tag)) {
            return new LayoutHeartMatchSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_heart_match_success is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARTMATCHING: {
          if ("layout/layout_heart_matching_0".equals(tag)) {
            return new LayoutHeartMatchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_heart_matching is invalid. Received: " + tag);
        }
        // Cases 190 and 191 are the a and b home store layouts. Requesting one id with a view from
        // the other layout throws IllegalArgumentException with the other tag in the message.
        case  LAYOUT_LAYOUTHOMESTORETESTA: {
          if ("layout/layout_home_store_test_a_0".equals(tag)) {
            return new LayoutHomeStoreTestABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_store_test_a is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMESTORETESTB: {
          if ("layout/layout_home_store_test_b_0".equals(tag)) {
            return new LayoutHomeStoreTestBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_store_test_b is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMDISCONNECT: {
          if ("layout/layout_im_disconnect_0".equals(tag)) {
            return new LayoutImDisconnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_im_disconnect is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEDEBUG: {
          if ("layout/layout_live_debug_0".equals(tag)) {
            return new LayoutLiveDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGFAIRYBOARDLOADING: {
          if ("layout/layout_loading_fairy_board_loading_0".equals(tag)) {
            return new LayoutLoadingFairyBoardLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_fairy_board_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGINITEM: {
          if ("layout/layout_login_item_0".equals(tag)) {
            return new LayoutLoginItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_login_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMATCHPCCOUNTDOWN: {
          if ("layout/layout_match_pc_count_down_0".equals(tag)) {
            return new LayoutMatchPcCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_match_pc_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMATCHPCGUIDE: {
          if ("layout/layout_match_pc_guide_0".equals(tag)) {
            return new LayoutMatchPcGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_match_pc_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERWRAPPER: {
          if ("layout/layout_member_wrapper_0".equals(tag)) {
            return new LayoutMemberWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOTHERPART: {
          if ("layout/layout_other_part_0".equals(tag)) {
            return new LayoutOtherPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_other_part is invalid. Received: " + tag);
        }
        // Case 200, layout_page_node_test. It is bound exactly like every other layout; nothing in
        // this mapper treats any layout differently.
        case  LAYOUT_LAYOUTPAGENODETEST: {
          if ("layout/layout_page_node_test_0".equals(tag)) {
            return new LayoutPageNodeTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_page_node_test is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOPART: {
          if ("layout/layout_photo_part_0".equals(tag)) {
            return new LayoutPhotoPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo_part is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEVIDEO: {
          if ("layout/layout_profile_video_0".equals(tag)) {
            return new LayoutProfileVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPURCHASEGUIDE: {
          if ("layout/layout_purchase_guide_0".equals(tag)) {
            return new LayoutPurchaseGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_purchase_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQUESTIONANSWER: {
          if ("layout/layout_question_answer_0".equals(tag)) {
            return new LayoutQuestionAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_question_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRANDOMLIMIT: {
          if ("layout/layout_random_limit_0".equals(tag)) {
            return new LayoutRandomLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_random_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRANDOMMATCHING: {
          if ("layout/layout_random_matching_0".equals(tag)) {
            return new LayoutRandomMatchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_random_matching is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOPART: {
          if ("layout/layout_video_part_0".equals(tag)) {
            return new LayoutVideoPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_part is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIPITEMWRAPPER: {
          if ("layout/layout_vip_item_wrapper_0".equals(tag)) {
            return new LayoutVipItemWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_item_wrapper is invalid. Received: " + tag);
        }
        // Case 209 opens the moments_ cases, 209 through 213. moments_comments_input_view and
        // moments_input_view at 211 differ in both tag and class.
        case  LAYOUT_MOMENTSCOMMENTSINPUTVIEW: {
          if ("layout/moments_comments_input_view_0".equals(tag)) {
            return new MomentsCommentsInputViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moments_comments_input_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTSDETAILHEADER: {
          if ("layout/moments_detail_header_0".equals(tag)) {
            return new MomentsDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moments_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTSINPUTVIEW: {
          if ("layout/moments_input_view_0".equals(tag)) {
            return new MomentsInputViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moments_input_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTSTAGSDIALOG: {
          if ("layout/moments_tags_dialog_0".equals(tag)) {
            return new MomentsTagsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moments_tags_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTSTAGSITEM: {
          if ("layout/moments_tags_item_0".equals(tag)) {
            return new MomentsTagsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moments_tags_item is invalid. Received: " + tag);
        }
        // Case 214, print_item, is one of the four single layouts that end the numbering with
        // status_view, view_net_error and view_no_friend.
        case  LAYOUT_PRINTITEM: {
          if ("layout/print_item_0".equals(tag)) {
            return new PrintItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUSVIEW: {
          if ("layout/status_view_0".equals(tag)) {
            return new StatusViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNETERROR: {
          if ("layout/view_net_error_0".equals(tag)) {
            return new ViewNetErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_net_error is invalid. Received: " + tag);
        }
        // Case 217 is the last. Its number is also the capacity of both lookup tables, so a new
        // layout added past it would take 218 and need its own case here.
        case  LAYOUT_VIEWNOFRIEND: {
          if ("layout/view_no_friend_0".equals(tag)) {
            return new ViewNoFriendBindingImpl(component, view);
          }
          // Like every other throw in this switch, this one fires only for a non-null tag that
          // does not equal the expected literal; a null tag was already turned into a
          // RuntimeException before the switch.
          throw new IllegalArgumentException("The tag for view_no_friend is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a known number has no case.
    // It returns null without an exception, unlike a bad or absent tag.
    return null;
  }

  /**
   * A variant that takes an array of root views instead of one. It uses the same id table and the
   * same null-tag rule, but it has no switch and builds no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view whose tag could be read, so the method returns null
    // before touching the table.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view method, so an unknown id gives 0 and skips the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on later views in the array are never examined, so
      // a null tag there does not throw.
      final Object tag = views[0].getTag();
      // A known layout with an untagged first view throws here, with the same message as the
      // single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. For any input the method yields null or a
    // RuntimeException, and it never constructs a binding.
    return null;
  }

  /**
   * Goes the reverse way from getDataBinder's tag check. Given the tag found on a root view, such
   * as layout/activity_main_0, it returns R.layout.activity_main. A result of 0 stands for no
   * match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0. That is the same value returned for an unknown tag, so
    // callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The lookup is an exact string match in the HashMap. layout/activity_main_1 or a name without
    // the layout/ prefix misses and yields 0, because only the 217 _0 keys are stored.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly as an int when it is null
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a variable index to its name through InnerBrLookup. For example, 3 gives viewModel, 4
   * gives vm and 0 gives _all.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an index it does not hold, so 5, -1 or any index other than
    // 0 to 4 comes back as null. The value is returned unchanged, so callers must handle null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers to be consulted besides this one. Every call builds a new list filled with
   * new mapper instances; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 matches the three adds below, so the list never grows while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first entry is the androidx base adapters mapper. The order of the adds is the order of
    // the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each add constructs a fresh instance. A caller that wants to reuse one set of mappers has to
    // keep the returned list itself.
    result.add(new com.common.architecture.DataBinderMapperImpl());
    result.add(new com.gaga.live.debugmodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table for convertBrIdToString. As a static nested class it is initialized on first
   * access to sKeys, separately from the outer class's tables.
   */
  public static class InnerBrLookup {
    /**
     * A capacity of 5 matches the five puts below. The keys are the indices 0 to 4, and the values
     * are the names convertBrIdToString returns.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Index 0 maps to _all. The lookup is by exact index, so the order of these puts does not
      // matter; SparseArray keeps its keys sorted.
      sKeys.put(0, "_all");
      sKeys.put(1, "blockUserEntity");
      sKeys.put(2, "coinProductInfo");
      // viewModel at 3 and vm at 4 are separate entries. convertBrIdToString(3) and
      // convertBrIdToString(4) return different strings even though one name contains the other's
      // letters.
      sKeys.put(3, "viewModel");
      sKeys.put(4, "vm");
    }

    /**
     * The private constructor keeps the class a static holder for sKeys; nothing creates instances
     * of it.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holds the tag-to-id table for getLayoutId. Its keys are the same 217 strings compared in
   * getDataBinder's cases. Its values are the same R.layout ids used as keys in
   * INTERNAL_LAYOUT_ID_LOOKUP, so the two tables together lead from tag to id to local number.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 217 is the number of puts that follow. The table is filled once in
     * the static block below and only read through getLayoutId afterwards.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(217);

    static {
      // Every key is layout/ plus the file name plus _0, the same form the cases in getDataBinder
      // compare against. For example, getLayoutId("layout/activity_black_list_0") returns
      // R.layout.activity_black_list, and getDataBinder with that id then looks for the same tag.
      sKeys.put("layout/activity_black_list_0", R.layout.activity_black_list);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_im_chat_0", R.layout.activity_im_chat);
      sKeys.put("layout/activity_interest_edit_0", R.layout.activity_interest_edit);
      sKeys.put("layout/activity_invitation_code_0", R.layout.activity_invitation_code);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      // A round trip for activity_main: getLayoutId("layout/activity_main_0") returns
      // R.layout.activity_main, the static block maps that id to 7, and case 7 accepts the same
      // tag string.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_match_history_0", R.layout.activity_match_history);
      sKeys.put("layout/activity_member_0", R.layout.activity_member);
      sKeys.put("layout/activity_mine_profile_0", R.layout.activity_mine_profile);
      sKeys.put("layout/activity_moment_create_0", R.layout.activity_moment_create);
      sKeys.put("layout/activity_moment_detail_0", R.layout.activity_moment_detail);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_resume_splash_ads_0", R.layout.activity_resume_splash_ads);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_shop_0", R.layout.activity_shop);
      // The key keeps the file name's spelling, layout/activity_splash_acitivity_0, matching the
      // literal in case 17. A different spelling here would make getLayoutId return 0 for that
      // tag.
      sKeys.put("layout/activity_splash_acitivity_0", R.layout.activity_splash_acitivity);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/adapter_item_card_0", R.layout.adapter_item_card);
      sKeys.put("layout/adapter_item_pay_list_0", R.layout.adapter_item_pay_list);
      sKeys.put("layout/adapter_library_0", R.layout.adapter_library);
      sKeys.put("layout/charge_gift_layout_0", R.layout.charge_gift_layout);
      sKeys.put("layout/common_banner_0", R.layout.common_banner);
      sKeys.put("layout/common_banner_no_margin_0", R.layout.common_banner_no_margin);
      sKeys.put("layout/conversation_banner_0", R.layout.conversation_banner);
      sKeys.put("layout/conversation_fiery_0", R.layout.conversation_fiery);
      sKeys.put("layout/conversation_moments_0", R.layout.conversation_moments);
      sKeys.put("layout/conversation_nofity_0", R.layout.conversation_nofity);
      sKeys.put("layout/conversation_reward_0", R.layout.conversation_reward);
      sKeys.put("layout/dialog_avatar_tips_0", R.layout.dialog_avatar_tips);
      sKeys.put("layout/dialog_base_bottom_web_dialog_0", R.layout.dialog_base_bottom_web_dialog);
      sKeys.put("layout/dialog_beauty_control_0", R.layout.dialog_beauty_control);
      sKeys.put("layout/dialog_call_transfer_0", R.layout.dialog_call_transfer);
      sKeys.put("layout/dialog_card_match_0", R.layout.dialog_card_match);
      sKeys.put("layout/dialog_charge_active_chat_0", R.layout.dialog_charge_active_chat);
      sKeys.put("layout/dialog_charge_active_secret_chat_0", R.layout.dialog_charge_active_secret_chat);
      sKeys.put("layout/dialog_edit_bio_0", R.layout.dialog_edit_bio);
      sKeys.put("layout/dialog_edit_name_0", R.layout.dialog_edit_name);
      sKeys.put("layout/dialog_evaluation_0", R.layout.dialog_evaluation);
      sKeys.put("layout/dialog_female_gender_c_guide_0", R.layout.dialog_female_gender_c_guide);
      sKeys.put("layout/dialog_free_diamond_0", R.layout.dialog_free_diamond);
      sKeys.put("layout/dialog_gender_diamond_0", R.layout.dialog_gender_diamond);
      sKeys.put("layout/dialog_gender_guide_0", R.layout.dialog_gender_guide);
      sKeys.put("layout/dialog_gender_guide_match_0", R.layout.dialog_gender_guide_match);
      sKeys.put("layout/dialog_gold_not_enough_0", R.layout.dialog_gold_not_enough);
      sKeys.put("layout/dialog_limited_discount_0", R.layout.dialog_limited_discount);
      sKeys.put("layout/dialog_limited_discount_style2_0", R.layout.dialog_limited_discount_style2);
      sKeys.put("layout/dialog_limited_discount_style3_0", R.layout.dialog_limited_discount_style3);
      sKeys.put("layout/dialog_live_charge_0", R.layout.dialog_live_charge);
      sKeys.put("layout/dialog_live_gender_filter_0", R.layout.dialog_live_gender_filter);
      sKeys.put("layout/dialog_live_gift_0", R.layout.dialog_live_gift);
      sKeys.put("layout/dialog_message_delete_0", R.layout.dialog_message_delete);
      sKeys.put("layout/dialog_moment_delete_0", R.layout.dialog_moment_delete);
      sKeys.put("layout/dialog_moment_send_comment_0", R.layout.dialog_moment_send_comment);
      sKeys.put("layout/dialog_moments_filter_0", R.layout.dialog_moments_filter);
      // layout/dialog_pay_0 maps to R.layout.dialog_pay, and INTERNAL_LAYOUT_ID_LOOKUP maps that
      // id to 56. A lookup of layout/dialog_pay_diamond_0 is a different key and returns
      // R.layout.dialog_pay_diamond.
      sKeys.put("layout/dialog_pay_0", R.layout.dialog_pay);
      sKeys.put("layout/dialog_pay_diamond_0", R.layout.dialog_pay_diamond);
      sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
      sKeys.put("layout/dialog_price_confirm_0", R.layout.dialog_price_confirm);
      sKeys.put("layout/dialog_profile_menu_0", R.layout.dialog_profile_menu);
      sKeys.put("layout/dialog_profile_video_list_0", R.layout.dialog_profile_video_list);
      sKeys.put("layout/dialog_push_add_firend_0", R.layout.dialog_push_add_firend);
      sKeys.put("layout/dialog_push_fiery_video_0", R.layout.dialog_push_fiery_video);
      sKeys.put("layout/dialog_push_heart_match_0", R.layout.dialog_push_heart_match);
      sKeys.put("layout/dialog_push_multi_recommend_0", R.layout.dialog_push_multi_recommend);
      sKeys.put("layout/dialog_push_simulation_call_0", R.layout.dialog_push_simulation_call);
      sKeys.put("layout/dialog_push_single_recommend_0", R.layout.dialog_push_single_recommend);
      sKeys.put("layout/dialog_rate_0", R.layout.dialog_rate);
      sKeys.put("layout/dialog_request_call_price_0", R.layout.dialog_request_call_price);
      sKeys.put("layout/dialog_reward_diamond_0", R.layout.dialog_reward_diamond);
      sKeys.put("layout/dialog_select_date_0", R.layout.dialog_select_date);
      sKeys.put("layout/dialog_select_picture_0", R.layout.dialog_select_picture);
      sKeys.put("layout/dialog_shop_0", R.layout.dialog_shop);
      sKeys.put("layout/dialog_user_report_0", R.layout.dialog_user_report);
      sKeys.put("layout/dialog_video_call_confirm_0", R.layout.dialog_video_call_confirm);
      sKeys.put("layout/dialog_vip_discount_0", R.layout.dialog_vip_discount);
      // The fragment keys start here, in the same name order as the constants. HashMap itself
      // keeps no order, so the order of these puts affects only readability.
      sKeys.put("layout/fragment_b_gender_filter_0", R.layout.fragment_b_gender_filter);
      sKeys.put("layout/fragment_base_pager_0", R.layout.fragment_base_pager);
      sKeys.put("layout/fragment_c_gender_filter_0", R.layout.fragment_c_gender_filter);
      sKeys.put("layout/fragment_call_abalog_friend_0", R.layout.fragment_call_abalog_friend);
      sKeys.put("layout/fragment_call_analog_super_0", R.layout.fragment_call_analog_super);
      sKeys.put("layout/fragment_call_connect_0", R.layout.fragment_call_connect);
      sKeys.put("layout/fragment_card_0", R.layout.fragment_card);
      sKeys.put("layout/fragment_d_gender_filter_0", R.layout.fragment_d_gender_filter);
      sKeys.put("layout/fragment_dream_lover_0", R.layout.fragment_dream_lover);
      sKeys.put("layout/fragment_dream_lover_b_0", R.layout.fragment_dream_lover_b);
      sKeys.put("layout/fragment_dream_lover_child_0", R.layout.fragment_dream_lover_child);
      sKeys.put("layout/fragment_dream_video_list_0", R.layout.fragment_dream_video_list);
      sKeys.put("layout/fragment_dream_video_preview_0", R.layout.fragment_dream_video_preview);
      sKeys.put("layout/fragment_fairy_board_0", R.layout.fragment_fairy_board);
      sKeys.put("layout/fragment_fairy_board_child_0", R.layout.fragment_fairy_board_child);
      sKeys.put("layout/fragment_fairy_board_video_im_list_0", R.layout.fragment_fairy_board_video_im_list);
      sKeys.put("layout/fragment_fairy_board_video_im_preview_0", R.layout.fragment_fairy_board_video_im_preview);
      sKeys.put("layout/fragment_fairy_board_video_list_0", R.layout.fragment_fairy_board_video_list);
      sKeys.put("layout/fragment_fairy_board_video_preview_0", R.layout.fragment_fairy_board_video_preview);
      sKeys.put("layout/fragment_friends_0", R.layout.fragment_friends);
      sKeys.put("layout/fragment_gender_filter_0", R.layout.fragment_gender_filter);
      sKeys.put("layout/fragment_heart_beat_like_0", R.layout.fragment_heart_beat_like);
      sKeys.put("layout/fragment_heart_match_0", R.layout.fragment_heart_match);
      sKeys.put("layout/fragment_heartbeat_match_history_0", R.layout.fragment_heartbeat_match_history);
      sKeys.put("layout/fragment_hot_video_list_0", R.layout.fragment_hot_video_list);
      sKeys.put("layout/fragment_language_0", R.layout.fragment_language);
      sKeys.put("layout/fragment_language_setting_0", R.layout.fragment_language_setting);
      // Three keys start with layout/fragment_live. getLayoutId matches whole strings, so each
      // returns its own id: fragment_live, fragment_live_b_match or fragment_live_match.
      sKeys.put("layout/fragment_live_0", R.layout.fragment_live);
      sKeys.put("layout/fragment_live_b_match_0", R.layout.fragment_live_b_match);
      sKeys.put("layout/fragment_live_match_0", R.layout.fragment_live_match);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_moments_0", R.layout.fragment_moments);
      sKeys.put("layout/fragment_moments_detail_0", R.layout.fragment_moments_detail);
      sKeys.put("layout/fragment_moments_likes_0", R.layout.fragment_moments_likes);
      sKeys.put("layout/fragment_moments_messagess_0", R.layout.fragment_moments_messagess);
      sKeys.put("layout/fragment_moments_preview_0", R.layout.fragment_moments_preview);
      sKeys.put("layout/fragment_official_message_0", R.layout.fragment_official_message);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_full_0", R.layout.fragment_profile_full);
      sKeys.put("layout/fragment_profile_info_0", R.layout.fragment_profile_info);
      sKeys.put("layout/fragment_profile_video_list_0", R.layout.fragment_profile_video_list);
      sKeys.put("layout/fragment_profile_video_preview_0", R.layout.fragment_profile_video_preview);
      sKeys.put("layout/fragment_random_match_history_0", R.layout.fragment_random_match_history);
      sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
      sKeys.put("layout/fragment_shop_style2_0", R.layout.fragment_shop_style2);
      sKeys.put("layout/fragment_translate_language_0", R.layout.fragment_translate_language);
      sKeys.put("layout/fragment_video_living_0", R.layout.fragment_video_living);
      sKeys.put("layout/fragment_video_match_0", R.layout.fragment_video_match);
      // gift_layout and im_gift_layout, two lines apart, are separate keys. A tag from one never
      // returns the other's id.
      sKeys.put("layout/gift_layout_0", R.layout.gift_layout);
      sKeys.put("layout/heart_match_item_0", R.layout.heart_match_item);
      sKeys.put("layout/im_gift_layout_0", R.layout.im_gift_layout);
      sKeys.put("layout/input_emoji_gif_item_0", R.layout.input_emoji_gif_item);
      sKeys.put("layout/input_emoji_net_error_0", R.layout.input_emoji_net_error);
      // The item keys start here and run for 46 entries, matching constants 130 to 175.
      sKeys.put("layout/item_account_setting_0", R.layout.item_account_setting);
      sKeys.put("layout/item_black_user_0", R.layout.item_black_user);
      sKeys.put("layout/item_card_profile_image_0", R.layout.item_card_profile_image);
      sKeys.put("layout/item_card_profile_video_0", R.layout.item_card_profile_video);
      sKeys.put("layout/item_common_banner_image_0", R.layout.item_common_banner_image);
      sKeys.put("layout/item_common_image_0", R.layout.item_common_image);
      sKeys.put("layout/item_diamond_shop_0", R.layout.item_diamond_shop);
      sKeys.put("layout/item_diamond_shop_style2_0", R.layout.item_diamond_shop_style2);
      sKeys.put("layout/item_diamond_shop_style3_0", R.layout.item_diamond_shop_style3);
      sKeys.put("layout/item_dream_banner_profile_image_0", R.layout.item_dream_banner_profile_image);
      sKeys.put("layout/item_dream_lover_0", R.layout.item_dream_lover);
      sKeys.put("layout/item_dream_lover_b_0", R.layout.item_dream_lover_b);
      sKeys.put("layout/item_fairy_board_style_avatar_0", R.layout.item_fairy_board_style_avatar);
      sKeys.put("layout/item_fairy_board_style_video_0", R.layout.item_fairy_board_style_video);
      sKeys.put("layout/item_fragment_shop_0", R.layout.item_fragment_shop);
      sKeys.put("layout/item_fragment_shop_style2_0", R.layout.item_fragment_shop_style2);
      sKeys.put("layout/item_friend_0", R.layout.item_friend);
      sKeys.put("layout/item_friends_title_0", R.layout.item_friends_title);
      sKeys.put("layout/item_full_profile_image_0", R.layout.item_full_profile_image);
      sKeys.put("layout/item_heart_match_history_0", R.layout.item_heart_match_history);
      sKeys.put("layout/item_match_avatar_0", R.layout.item_match_avatar);
      // item_moment and item_moment_2 are stored under layout/item_moment_0 and
      // layout/item_moment_2_0. A tag of layout/item_moment_2 without the trailing _0 matches
      // neither and gives 0.
      sKeys.put("layout/item_moment_0", R.layout.item_moment);
      sKeys.put("layout/item_moment_2_0", R.layout.item_moment_2);
      sKeys.put("layout/item_moment_comment_0", R.layout.item_moment_comment);
      sKeys.put("layout/item_moment_comment_sub_0", R.layout.item_moment_comment_sub);
      sKeys.put("layout/item_moment_detail_image_0", R.layout.item_moment_detail_image);
      sKeys.put("layout/item_moment_image_0", R.layout.item_moment_image);
      sKeys.put("layout/item_moment_like_0", R.layout.item_moment_like);
      sKeys.put("layout/item_moment_like_avatar_0", R.layout.item_moment_like_avatar);
      sKeys.put("layout/item_moment_message_0", R.layout.item_moment_message);
      sKeys.put("layout/item_moment_photo_0", R.layout.item_moment_photo);
      sKeys.put("layout/item_moment_preview_image_0", R.layout.item_moment_preview_image);
      sKeys.put("layout/item_moment_video_0", R.layout.item_moment_video);
      sKeys.put("layout/item_official_message_0", R.layout.item_official_message);
      sKeys.put("layout/item_profile_grid_photo_0", R.layout.item_profile_grid_photo);
      sKeys.put("layout/item_profile_image_0", R.layout.item_profile_image);
      sKeys.put("layout/item_profile_video_0", R.layout.item_profile_video);
      sKeys.put("layout/item_push_add_friend_0", R.layout.item_push_add_friend);
      sKeys.put("layout/item_push_multi_recommend_0", R.layout.item_push_multi_recommend);
      sKeys.put("layout/item_push_multi_recommend_two_0", R.layout.item_push_multi_recommend_two);
      sKeys.put("layout/item_random_match_history_0", R.layout.item_random_match_history);
      sKeys.put("layout/item_setting_switch_0", R.layout.item_setting_switch);
      sKeys.put("layout/item_setting_terms_0", R.layout.item_setting_terms);
      sKeys.put("layout/item_setting_text_0", R.layout.item_setting_text);
      sKeys.put("layout/item_speak_language_0", R.layout.item_speak_language);
      sKeys.put("layout/item_translate_language_0", R.layout.item_translate_language);
      // The layout_ keys read layout/layout_<name>_0. The first layout/ is the fixed tag prefix,
      // and the second is part of the file name, as in the cases above.
      sKeys.put("layout/layout_card_match_0", R.layout.layout_card_match);
      sKeys.put("layout/layout_dialog_profile_video_0", R.layout.layout_dialog_profile_video);
      sKeys.put("layout/layout_dream_lover_preview_guide_0", R.layout.layout_dream_lover_preview_guide);
      sKeys.put("layout/layout_empty_fairy_board_loading_0", R.layout.layout_empty_fairy_board_loading);
      sKeys.put("layout/layout_empty_list_loading_0", R.layout.layout_empty_list_loading);
      sKeys.put("layout/layout_empty_loading_0", R.layout.layout_empty_loading);
      sKeys.put("layout/layout_fb_login_item_0", R.layout.layout_fb_login_item);
      sKeys.put("layout/layout_gender_new_wrapper_0", R.layout.layout_gender_new_wrapper);
      sKeys.put("layout/layout_gender_wrapper_0", R.layout.layout_gender_wrapper);
      sKeys.put("layout/layout_google_login_item_0", R.layout.layout_google_login_item);
      sKeys.put("layout/layout_heart_match_count_down_0", R.layout.layout_heart_match_count_down);
      sKeys.put("layout/layout_heart_match_limit_0", R.layout.layout_heart_match_limit);
      sKeys.put("layout/layout_heart_match_success_0", R.layout.layout_heart_match_success);
      sKeys.put("layout/layout_heart_matching_0", R.layout.layout_heart_matching);
      // The a and b home store keys map to two different ids, which in turn map to 190 and 191 in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_home_store_test_a_0", R.layout.layout_home_store_test_a);
      sKeys.put("layout/layout_home_store_test_b_0", R.layout.layout_home_store_test_b);
      sKeys.put("layout/layout_im_disconnect_0", R.layout.layout_im_disconnect);
      sKeys.put("layout/layout_live_debug_0", R.layout.layout_live_debug);
      sKeys.put("layout/layout_loading_fairy_board_loading_0", R.layout.layout_loading_fairy_board_loading);
      sKeys.put("layout/layout_login_item_0", R.layout.layout_login_item);
      sKeys.put("layout/layout_match_pc_count_down_0", R.layout.layout_match_pc_count_down);
      sKeys.put("layout/layout_match_pc_guide_0", R.layout.layout_match_pc_guide);
      sKeys.put("layout/layout_member_wrapper_0", R.layout.layout_member_wrapper);
      sKeys.put("layout/layout_other_part_0", R.layout.layout_other_part);
      sKeys.put("layout/layout_page_node_test_0", R.layout.layout_page_node_test);
      sKeys.put("layout/layout_photo_part_0", R.layout.layout_photo_part);
      sKeys.put("layout/layout_profile_video_0", R.layout.layout_profile_video);
      sKeys.put("layout/layout_purchase_guide_0", R.layout.layout_purchase_guide);
      sKeys.put("layout/layout_question_answer_0", R.layout.layout_question_answer);
      sKeys.put("layout/layout_random_limit_0", R.layout.layout_random_limit);
      sKeys.put("layout/layout_random_matching_0", R.layout.layout_random_matching);
      sKeys.put("layout/layout_video_part_0", R.layout.layout_video_part);
      sKeys.put("layout/layout_vip_item_wrapper_0", R.layout.layout_vip_item_wrapper);
      // The moments keys start here. Each ends in _0 like every other key, so getLayoutId accepts
      // only tags of that form.
      sKeys.put("layout/moments_comments_input_view_0", R.layout.moments_comments_input_view);
      sKeys.put("layout/moments_detail_header_0", R.layout.moments_detail_header);
      sKeys.put("layout/moments_input_view_0", R.layout.moments_input_view);
      sKeys.put("layout/moments_tags_dialog_0", R.layout.moments_tags_dialog);
      sKeys.put("layout/moments_tags_item_0", R.layout.moments_tags_item);
      sKeys.put("layout/print_item_0", R.layout.print_item);
      sKeys.put("layout/status_view_0", R.layout.status_view);
      sKeys.put("layout/view_net_error_0", R.layout.view_net_error);
      // The last key, for view_no_friend, brings the table to 217 entries, one for each case in
      // getDataBinder. A new layout needs a key here as well as a constant, a put and a case, or
      // getLayoutId returns 0 for its tag.
      sKeys.put("layout/view_no_friend_0", R.layout.view_no_friend);
    }

    /**
     * The private constructor keeps the class a static holder for sKeys; it is never instantiated.
     */
    private InnerLayoutIdLookup() {}
  }
}
