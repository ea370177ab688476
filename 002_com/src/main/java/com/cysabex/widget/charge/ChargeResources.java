package com.cysabex.widget.charge;

/** Names the resources of the charge widgets; each field holds the id of the resource of the shared res folder. */
public final class ChargeResources {

	public static final class Buttons {
		public static final int CONFIRM = R.drawable.alert_icon;
	}

	public static final class Dimens {
		public static final int titleRightWidth = R.dimen.titleRightWidth;
	}

	public static final class DrawableIds {
		public static final int alertIcon = R.drawable.alert_icon;
		public static final int chargeIcon101 = R.drawable.charge_icon101;
		public static final int chargeIcon103 = R.drawable.charge_icon103;
		public static final int chargeIcon104 = R.drawable.charge_icon104;
		public static final int chargeIcon105 = R.drawable.charge_icon105;
		public static final int chargeIcon106 = R.drawable.charge_icon106;
		public static final int chargeIcon111 = R.drawable.charge_icon111;
		public static final int chargeIcon113 = R.drawable.charge_icon113;
		public static final int chargeIconDefault = R.drawable.charge_icon_default;
	}

	public static final class Drawables {
		public static final int titleArrowDown = R.drawable.title_arrow_down;
		public static final int titleArrowDownType1 = R.drawable.title_arrow_down_type1;
		public static final int titleArrowUp = R.drawable.title_arrow_up;
		public static final int titleArrowUpType1 = R.drawable.title_arrow_up_type1;
	}

	public static final class LayoutIds {
		public static final int acp_charge_result_error = R.layout.acp_charge_result_error;
		public static final int acp_charge_result_ok = R.layout.acp_charge_result_ok;
		public static final int alipayChargeLayout = R.layout.alipay_charge_layout;
		public static final int bankCardListItem = R.layout.bank_card_list_item;
		public static final int bank_card_charge = R.layout.bank_card_charge;
		public static final int card_charge = R.layout.card_charge;
		public static final int chargeCenterNewuser = R.layout.charge_center_newuser;
		public static final int chargeTypeListItem = R.layout.charge_type_list_item;
		public static final int confirmDialog = R.layout.confirm_dialog;
		public static final int messageDialog = R.layout.message_dialog;
		public static final int titleDefault = R.layout.title_default;
		public static final int titleType1 = R.layout.title_type1;
		public static final int titleType2 = R.layout.title_type2;
		public static final int titleType3 = R.layout.title_type3;
		public static final int union_payplugin_charge = R.layout.union_payplugin_charge;
		public static final int weixin_charge = R.layout.weixin_charge;
	}

	public static final class ResourceIds {
		public static final int acp_charge_error_layout = R.id.acp_charge_error_layout;
		public static final int acp_charge_research_layout = R.id.acp_charge_research_layout;
		public static final int acp_charge_reslut_error_info_txt = R.id.acp_charge_reslut_error_info_txt;
		public static final int acp_charge_reslut_ok_infolist1_layout = R.id.acp_charge_reslut_ok_infolist1_layout;
		public static final int acp_charge_reslut_ok_infolist1_txt = R.id.acp_charge_reslut_ok_infolist1_txt;
		public static final int acp_charge_reslut_ok_infolist2_layout = R.id.acp_charge_reslut_ok_infolist2_layout;
		public static final int acp_charge_reslut_ok_infolist2_txt = R.id.acp_charge_reslut_ok_infolist2_txt;
		public static final int acp_charge_reslut_research_info_amount = R.id.acp_charge_reslut_research_info_amount;
		public static final int acp_charge_reslut_research_info_cardno = R.id.acp_charge_reslut_research_info_cardno;
		public static final int acp_charge_reslut_research_info_cardtype = R.id.acp_charge_reslut_research_info_cardtype;
		public static final int acp_charge_reslut_research_info_youhui = R.id.acp_charge_reslut_research_info_youhui;
		public static final int acp_charge_result_error_researchbtn = R.id.acp_charge_result_error_researchbtn;
		public static final int acp_charge_result_ok_btn = R.id.acp_charge_result_ok_btn;
		public static final int acp_charge_result_subbtn = R.id.acp_charge_result_subbtn;
		public static final int alipayInstructionLayout = R.id.alipayInstructionLayout;
		public static final int alipay_inner = R.id.alipay_inner;
		public static final int amount = R.id.amount;
		public static final int cardChecked = R.id.cardChecked;
		public static final int cardDelete = R.id.cardDelete;
		public static final int cardName = R.id.cardName;
		public static final int cardNumber = R.id.cardNumber;
		public static final int cardPayType = R.id.cardPayType;
		public static final int cardTouchArea = R.id.cardTouchArea;
		public static final int card_amount = R.id.card_amount;
		public static final int card_instruction = R.id.card_instruction;
		public static final int card_instruction_layout = R.id.card_instruction_layout;
		public static final int card_no = R.id.card_no;
		public static final int card_pwd = R.id.card_pwd;
		public static final int card_type = R.id.card_type;
		public static final int card_youhui = R.id.card_youhui;
		public static final int chargeInfoButton = R.id.chargeInfoButton;
		public static final int chargeTypeDesc = R.id.chargeTypeDesc;
		public static final int chargeTypeDivider = R.id.chargeTypeDivider;
		public static final int chargeTypeIcon = R.id.chargeTypeIcon;
		public static final int chargeTypeList = R.id.chargeTypeList;
		public static final int chargeTypeTip = R.id.chargeTypeTip;
		public static final int chargeTypeTitle = R.id.chargeTypeTitle;
		public static final int chargeYouHuiTV = R.id.chargeYouHuiTV;
		public static final int charge_amount = R.id.charge_amount;
		public static final int charge_info = R.id.charge_info;
		public static final int charge_inner = R.id.charge_inner;
		public static final int charge_result_ok_info = R.id.charge_result_ok_info;
		public static final int charge_result_research_info = R.id.charge_result_research_info;
		public static final int charge_youhui = R.id.charge_youhui;
		public static final int dialogBody = R.id.dialogBody;
		public static final int dialogMessage = R.id.dialogMessage;
		public static final int dialogNegativeButton = R.id.dialogNegativeButton;
		public static final int dialogPositiveButton = R.id.dialogPositiveButton;
		public static final int dialogTitle = R.id.dialogTitle;
		public static final int giftInfoProgress = R.id.giftInfoProgress;
		public static final int gift_info_progress = R.id.gift_info_progress;
		public static final int instructionTV = R.id.instructionTV;
		public static final int instruction_text = R.id.instruction_text;
		public static final int onlineServiceText = R.id.onlineServiceText;
		public static final int online_service_tip = R.id.online_service_tip;
		public static final int progressbar = R.id.progressbar;
		public static final int service_tip = R.id.service_tip;
		public static final int titleArrow = R.id.titleArrow;
		public static final int titleBackText = R.id.titleBackText;
		public static final int titleCenter = R.id.titleCenter;
		public static final int titleLeft = R.id.titleLeft;
		public static final int titleLineText = R.id.titleLineText;
		public static final int titleMenuText = R.id.titleMenuText;
		public static final int titleRight = R.id.titleRight;
		public static final int titleRoot = R.id.titleRoot;
		public static final int titleText = R.id.titleText;
		public static final int title_back = R.id.title_back;
		public static final int title_control = R.id.title_control;
		public static final int tv_tick_youhui = R.id.tv_tick_youhui;
		public static final int union_instruction_layout = R.id.union_instruction_layout;
		public static final int xinyong_inner = R.id.xinyong_inner;
	}

	public static final class StringIds {
		public static final int SUBMIT_ERROR = R.string.SUBMIT_ERROR;
		public static final int amountEmptyTip = R.string.amountEmptyTip;
		public static final int amountTooLargeTip = R.string.amountTooLargeTip;
		public static final int amount_empty = R.string.amount_empty;
		public static final int amount_format_error = R.string.amount_format_error;
		public static final int amount_invalid = R.string.amount_invalid;
		public static final int amount_too_long = R.string.amount_too_long;
		public static final int cancel = R.string.cancel;
		public static final int cancelText = R.string.cancelText;
		public static final int card_no_empty = R.string.card_no_empty;
		public static final int card_no_error = R.string.card_no_error;
		public static final int card_pwd_empty = R.string.card_pwd_empty;
		public static final int card_type_dx = R.string.card_type_dx;
		public static final int card_type_lt = R.string.card_type_lt;
		public static final int card_type_yd = R.string.card_type_yd;
		public static final int charge_failed = R.string.charge_failed;
		public static final int charge_result_title = R.string.charge_result_title;
		public static final int charge_submitting = R.string.charge_submitting;
		public static final int charge_success_button = R.string.charge_success_button;
		public static final int charging = R.string.charging;
		public static final int confirm = R.string.confirm;
		public static final int confirmText = R.string.confirmText;
		public static final int dialog_close = R.string.dialog_close;
		public static final int dialog_finish = R.string.dialog_finish;
		public static final int giftDialogTitle = R.string.giftDialogTitle;
		public static final int gift_list_title = R.string.gift_list_title;
		public static final int gift_select_title = R.string.gift_select_title;
		public static final int invalidAmountTip = R.string.invalidAmountTip;
		public static final int loadingTip = R.string.loadingTip;
		public static final int noGiftTip = R.string.noGiftTip;
		public static final int no_gift = R.string.no_gift;
		public static final int no_gift_tip = R.string.no_gift_tip;
		public static final int resultTitle = R.string.resultTitle;
		public static final int select_card_amount = R.string.select_card_amount;
		public static final int select_card_type = R.string.select_card_type;
		public static final int select_gift = R.string.select_gift;
		public static final int submitting = R.string.submitting;
		public static final int to_charge_center = R.string.to_charge_center;
	}

	public static final class StyleIds {
		public static final int customDialog = R.style.customDialog;
		public static final int custom_dialog = R.style.custom_dialog;
		public static final int dialogStyle = R.style.dialogStyle;
	}

	public static final class ViewIds {
		public static final int alipay_inner = R.id.alipay_inner;
		public static final int bank_card_Instruction = R.id.bank_card_Instruction;
		public static final int bank_card_InstructionLayout = R.id.bank_card_InstructionLayout;
		public static final int bank_card_amount = R.id.bank_card_amount;
		public static final int bank_card_no = R.id.bank_card_no;
		public static final int bank_card_youHui = R.id.bank_card_youHui;
		public static final int online_service_tip = R.id.online_service_tip;
		public static final int title_back = R.id.title_back;
		public static final int title_right = R.id.title_right;
	}
}
