/*
 * Builds the app's alert dialogs on top of Dialog: each bind method inflates one layout into the
 * shared view field, fills its title and message, sizes its inner box (mostly 90% of
 * AcpConfig.S_scrWidth), then attaches it to the window. setLeftButton, setRightButton,
 * setConfirmClickLis and getInput look up children of that same view, so one bind call must come
 * before them, or view is still null. The static Display helpers chain the steps for common cases:
 * construct, bind, show, then wire buttons. The image popup reports clicks through StatisticalTool
 * and can open a web page.
 */
package com.cysabex.widget.bet.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

public class CustomDialog extends Dialog {
    /**
     * Kept for inflating layouts and for the web page and statistics calls made from click
     * listeners.
     */
    private Context context;
    /**
     * The layout root made by the most recent bind call; later lookups by id all search inside it.
     */
    private LinearLayout view;
    public TextView btnright;
    public EditText yzpwd;

    public CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * With the control_custom_dialog style, neither the back key nor a touch outside closes this
     * dialog, so a bound button must call dismiss.
     */
    public CustomDialog(Context context) {
        super(context, R.style.control_custom_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
    }

    /**
     * @param themeType ignored; the style control_custom_dialog2 is always used
     */
    public CustomDialog(Context context, String themeType) {
        super(context, R.style.control_custom_dialog2);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
    }

    /**
     * Balance summary: a fixed explanatory note plus four amounts read from AppData.userData at
     * bind time, so values changed later are not shown until the dialog is bound again.
     */
    public void bindDongjie() {

        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog_dongjie, null);
        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText("资金详情");
        String info = "注：当您进行购彩或提现后，我们不会直接从您账户扣除此部分的金额，而是先冻结，直到成功打印彩票或成功提现后才扣除。如果出票失败或提现失败，冻结的资金将返还到您的账户上。当进度+保底>=90%的合买方案出票后，如方案未满员（不含保底的进度<100%），仍然可以正常跟单，但跟单和保底资金处于冻结状态，当方案满员或截止时资金将自动转为已支付状态。";
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(info);												//弹窗文本信息
        TextView tvUserMoney = (TextView) view.findViewById(R.id.tvUserMoney);                                //可用余额
        // Each amount goes through StringTool.formatNumber with the "0.00" pattern and is followed
        // by the yuan unit.
        tvUserMoney.setText(StringTool.formatNumber("0.00", AppData.userData.sinaPayBalance) + " 元");

        TextView tvUserMoneyDj = (TextView) view.findViewById(R.id.tvUserMoneyDj);                            //余额冻结金额
        tvUserMoneyDj.setText(StringTool.formatNumber("0.00", AppData.userData.freezeSinaPayBalance) + " 元");

        TextView tvUserCaijing = (TextView) view.findViewById(R.id.tvUserCaijing);                            //可用彩金金额
        tvUserCaijing.setText(StringTool.formatNumber("0.00", AppData.userData.giftBalance) + " 元");
        TextView tvUserCaijingDj = (TextView) view.findViewById(R.id.tvUserCaijingDj);                        //彩金冻结金额
        tvUserCaijingDj.setText(StringTool.formatNumber("0.00", AppData.userData.freezeGiftBalance) + " 元");
        TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Unlike most bind methods, this one stretches the inner box to the full dialog width
        // instead of 90% of the screen.
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows a message with no title and one left button that only closes the dialog.
     */
    public static void Displaydialog(Context context, String con) {
        try {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.bindNoTitleLayout(con);
            dialog.show();
            // Wiring the button after show still works, because bindNoTitleLayout has already set
            // view.
            dialog.setLeftButton("确   定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            // a failure to show the dialog is ignored
        }
    }


    /**
     * bindLayout with onbtn true hides the left button, so the right button is the only way to
     * close this dialog.
     */
    public static void Displaytitledialog(Context context, String title, String con) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.bindLayout(title, con, true);
        dialog.show();
        dialog.setRightButton("确   定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A height of zero or less leaves the message at its natural height; see bindLayoutByHeight.
     */
    public static void DisplayTitleDialog(Context context, String title, String con, int height) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.bindLayoutByHeight(title, con, height);
        dialog.show();
        dialog.setRightButton("确   定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 弹出有标题的提示框，带自定点击左右按钮
     */
    public static CustomDialog Displaytitledialog(Context context, String title, String con, String leftStr, String rightStr, View.OnClickListener onclick) {
        // The left button always just dismisses; the returned dialog lets the caller close it from
        // its own right-button listener.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.bindLayout(title, con);
        dialog.show();
        dialog.setLeftButton(leftStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The caller's listener replaces any dismiss behaviour, so it must call dismiss itself if
        // the dialog should close.
        dialog.setRightButton(rightStr, onclick);
        return dialog;
    }

    /**
     * 弹出图片对话框
     */
    public static CustomDialog DisplayImgDialog(Context context, DialogBean dialogBean) {
        // Uses control_custom_img_dialog instead of the non-cancelable default, so setCancel
        // inside bindImgView decides how it can be closed.
        CustomDialog dialog = new CustomDialog(context, R.style.control_custom_img_dialog);
        dialog.bindImgView(dialogBean);
        Window win = dialog.getWindow();
        // Window attributes are changed before show so the popup first appears centred.
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
        dialog.show();
        return dialog;
    }


    /**
     * Controls the back key and outside touches together; bindImgView then turns outside touches
     * off again.
     */
    public void setCancel(boolean isCancel) {
        setCanceledOnTouchOutside(isCancel);
        setCancelable(isCancel);
    }

    public void bindImgView(final DialogBean dialogBean) {
        // Order matters: the back key is allowed to cancel, and the next line blocks only outside
        // touches.
        setCancel(true);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.control_dialog_img, null);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null url makes a tap just dismiss, with no page opened and no
                // statistic sent.
                if (StringTool.isNotNull(dialogBean.url)) {
                    ActivityTool.toWebviewUI(context, null, new String[][]{{"url", dialogBean.url.trim()}, {"type", dialogBean.type}});
                    if ("huodong".equals(dialogBean.type)) {
                        // The last argument is true for a tap on the image and false for the close
                        // button; other type values send nothing.
                        StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "1066", dialogBean.txtConfirm, true);

                    } else if ("newUserHd".equals(dialogBean.type)) {
                        StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "1064", dialogBean.txtConfirm, true);
                    }
                }
                dismiss();
            }
        };
        TextView tvImg = (TextView) view.findViewById(R.id.tvImg);
        tvImg.setOnClickListener(onClick);
        // The bitmap is drawn as the background of tvImg, so it is scaled to the size set below.
        tvImg.setBackgroundDrawable(new BitmapDrawable(dialogBean.bitmap));

        TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
        // The close button reports the same type codes as the image tap, with false, then
        // dismisses.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("huodong".equals(dialogBean.type)) {
                    StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "1066", dialogBean.txtConfirm, false);
                } else if ("newUserHd".equals(dialogBean.type)) {
                    StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "1064", dialogBean.txtConfirm, false);
                }
                dismiss();
            }
        });
        // Width is 89% of the screen and height 1.14 times that, computed from the unrounded
        // product: with S_scrWidth 1080, width 961.2 becomes 961 and height 1095.768 becomes 1095.
        int width = (int) (AcpConfig.S_scrWidth * 0.89);
        int height = (int) (AcpConfig.S_scrWidth * 0.89 * 1.14);

        addContentView(view, new ViewGroup.LayoutParams(width, height));
    }

    public void bindLockPatternLayout(String strTitle,
                                      String strHint) {
        // Layout with an input field whose hint is strHint; getInput reads what the user typed.
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog4, null);
        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText(strTitle);
        EditText etInput = (EditText) view.findViewById(R.id.etInput);
        etInput.setHint(strHint);


        // As elsewhere, the inner box is 90% of the screen width and wraps its content in height.
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Searches the view from the last bind call, so it needs a layout that contains etInput, such
     * as the one from bindLockPatternLayout; leading and trailing spaces are removed.
     */
    public String getInput() {
        EditText etInput = (EditText) view.findViewById(R.id.etInput);
        return etInput.getText().toString().trim();
    }

    /**
     * Standard title-and-message dialog with both buttons kept; buttons are wired afterwards with
     * setLeftButton and setRightButton.
     */
    public void bindLayout(String strTitle,
                           String strMsg) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog, null);
        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText(strTitle);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);

        // With S_scrWidth 1080, the inner box is (int) 972.0 = 972 pixels wide.
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Same as bindLayout, but the caller gives the box width in pixels instead of the 90% rule.
     */
    public void bindLayoutByWidth(String strTitle, String strMsg, int widthPx) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog, null);
        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText(strTitle);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);

        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(widthPx, LinearLayout.LayoutParams.WRAP_CONTENT));

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Same as bindLayout, but the message area gets a fixed height of 170 dp converted to pixels,
     * so long text does not grow the dialog.
     */
    public void bindLayoutUpdate(String strTitle,
                                 String strMsg) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog, null);
        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText(strTitle);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);
        UiTool.setViewHeight(view.findViewById(R.id.dialogMsg), UiTool.dpToPx(170));
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 竞彩投注内容Layout
     */
    public void bindJjcConLayout(CharSequence strMsg) {
        // Takes a CharSequence so styled text is kept; the layout has no title.
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog5, null);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);
        // Makes the message TextView scroll by itself when its text is taller than the view.
        dialogMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Needs a bound layout that contains diaBtnLeft; the new listener replaces any earlier one.
     */
    public void setLeftButton(String strLeft, View.OnClickListener onClickListener) {

        TextView btnLeft = (TextView) view.findViewById(R.id.diaBtnLeft);
        view.findViewById(R.id.diaBtnLeft).setOnClickListener(onClickListener);
        btnLeft.setText(strLeft);
    }

    /**
     * Same as setLeftButton, for diaBtnRight.
     */
    public void setRightButton(String strRight, View.OnClickListener onClickListener) {

        TextView btnRight = (TextView) view.findViewById(R.id.diaBtnRight);
        view.findViewById(R.id.diaBtnRight).setOnClickListener(onClickListener);
        btnRight.setText(strRight);
    }

    /**
     * Single-button layout: the button is dialogBtn, whose click is set with setConfirmClickLis.
     */
    public void bindLayout2(String strTitle, String strMsg, String strBtn) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog2, null);

        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText(strTitle);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);
        TextView dialogBtn = (TextView) view.findViewById(R.id.dialogBtn);
        dialogBtn.setText(strBtn);

        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Same layout as bindLayout2 restyled: title and divider hidden, message centred at 16 sp,
     * button with an orange background.
     */
    public void bindLayoutShare(String strTitle, String strMsg, String strBtn) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog2, null);

        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText(strTitle);
        // The title is still set before hiding, so the text stays in the view even though it is
        // not shown.
        title.setVisibility(View.GONE);
        view.findViewById(R.id.listline).setVisibility(View.GONE);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);
        dialogMsg.setTextSize(16);
        dialogMsg.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        TextView dialogBtn = (TextView) view.findViewById(R.id.dialogBtn);
        dialogBtn.setText(strBtn);
        dialogBtn.setBackgroundResource(R.color.control_orange_text);

        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Works only after bindLayout2 or bindLayoutShare, the bind methods shown that use dialogBtn.
     */
    public void setConfirmClickLis(View.OnClickListener onClickListener) {
        TextView dialogBtn = (TextView) view.findViewById(R.id.dialogBtn);
        dialogBtn.setOnClickListener(onClickListener);
    }

    /**
     * onbtn true hides the left button, leaving a single right button.
     */
    public void bindLayout(String strTitle, String strMsg, boolean onbtn) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog, null);
        if (onbtn) {
            view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
        }
        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText(strTitle);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);

        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Combines the onbtn rule of bindLayout with a caller-chosen width in pixels.
     */
    public void bindLayoutByWidth(String strTitle, String strMsg, boolean onbtn, int widthPx) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog, null);
        if (onbtn) {
            view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
        }
        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText(strTitle);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);

        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(widthPx, LinearLayout.LayoutParams.WRAP_CONTENT));

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The left button is always hidden here.
     */
    public void bindLayoutByHeight(String strTitle, String strMsg, int msgHeight) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog, null);
        view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText(strTitle);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);


        // Only a positive msgHeight fixes the message height; e.g. 0 keeps the layout's own
        // height.
        if (msgHeight > 0) {
            UiTool.setViewHeight(view.findViewById(R.id.dialogMsg), msgHeight);
        }

        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inflates control_softwareupdate and sets only its title; any other content comes from the
     * layout itself.
     */
    public void bindLayout(String title) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_softwareupdate, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialogTitle);
        tvTitle.setText(title);

        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Title, message and a close control with no buttons; the box is fixed at 90% width and half
     * the screen height.
     */
    public void bindnobtnLayout(String strTitle, String strMsg) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog1, null);
        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText(strTitle);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);
        TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With a 1080 x 1920 screen this gives 972 x 960 pixels.
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), (int) (AcpConfig.S_scrHeight * 0.5)));
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Like bindnobtnLayout, but the height is the given fraction of the screen height; e.g. 0.6 on
     * 1920 gives (int) 1152.0 = 1152.
     */
    public void bindnobtnLayout2(String strTitle, String strMsg, float height) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog1, null);
        TextView title = (TextView) view.findViewById(R.id.dialogTitle);
        title.setText(strTitle);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);
        TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), (int) (AcpConfig.S_scrHeight * height)));
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 绑定无标题布局
     */
    public void bindNoTitleLayout(String strMsg) {
        // The layout has no title; Displaydialog uses this with setLeftButton.
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog3, null);

        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);

        // The 90% box sits inside a window that is made full-screen below, centred by the window
        // gravity.
        view.findViewById(R.id.layoutDialog).setLayoutParams(new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));

        // The window fills the screen, and setContentView replaces any content
        // added before rather than appending to it.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setContentView(view);
    }

    /**
     * 绑定无标题布局
     */
    public void bindNoTitleLayoutByWidth(String strMsg, int width) {
        // Same as bindNoTitleLayout, but the box width in pixels comes from the caller.
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog3, null);

        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(strMsg);

        view.findViewById(R.id.layoutDialog).setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setContentView(view);
    }

    /**
     * 绑定分享的对话框
     *
     * @param yjFLag 是否显示 pyqYJ、sinawbYJ、qzoneYJ
     */
    public void bindShareWXLayout(String title, View.OnClickListener onClickListener, boolean yjFLag) {
        // Share sheet: a title, a close control and five share targets.
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialog_share, null);
        TextView t = (TextView) view.findViewById(R.id.dialogShareTitle);
        t.setText(title);
        view.findViewById(R.id.closeShareDialog).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // All five targets share one listener, so it must tell them apart by the clicked view's
        // id.
        view.findViewById(R.id.wxhy).setOnClickListener(onClickListener);
        view.findViewById(R.id.pyq).setOnClickListener(onClickListener);
        view.findViewById(R.id.sinawb).setOnClickListener(onClickListener);
        view.findViewById(R.id.qqfriend).setOnClickListener(onClickListener);
        view.findViewById(R.id.qzone).setOnClickListener(onClickListener);
        // false leaves the three markers at whatever visibility the layout gives them.
        if (yjFLag) {
            view.findViewById(R.id.pyqYJ).setVisibility(View.VISIBLE);
            view.findViewById(R.id.sinawbYJ).setVisibility(View.VISIBLE);
            view.findViewById(R.id.qzoneYJ).setVisibility(View.VISIBLE);
        }
    }

    // 礼包弹框
    public void bindGifBagPopLayout() {

        // Gift bag popup with no text set here; the layout supplies all its content.
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_giftbag_pop_layout, null);

        // Here the sized container is liner_giftBag rather than layoutDialog.
        view.findViewById(R.id.liner_giftBag).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
