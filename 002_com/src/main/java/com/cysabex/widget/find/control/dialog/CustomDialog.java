/*
 * Builds and shows a set of modal dialogs, each made by inflating one layout into the dialog and
 * sizing its inner panel from the screen size held in AcpConfig. Each bind method inflates a
 * layout, stores its root in the shared view field and adds it to the dialog. The button setters
 * and getInput then look up children of that stored root, so a bind call must come before them.
 * The static Display helpers run these steps in order: construct, bind, show, then wire the
 * buttons. The one-argument and string-theme constructors turn off cancelling by back key and by
 * outside touch; setCancel turns both back on.
 */
package com.cysabex.widget.find.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.cysabex.widget.find.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

public class CustomDialog extends Dialog {

    /**
     * Used to inflate every layout and, in bindImgView, to send statistics and open the web
     * screen.
     */
    private Context context; // 上下文
    /**
     * Root of the layout inflated by the most recent bind. It stays null until a bind runs, and
     * bindImgView does not set it. So setLeftButton, setRightButton, setConfirmClickLis and
     * getInput throw a NullPointerException if they are called before a bind that fills it.
     */
    private LinearLayout view;
    public TextView btnright;
    public EditText yzpwd;

    /**
     * Cancelability comes from the argument here, unlike the one-argument constructor, which
     * always disables it.
     */
    public CustomDialog(Context context, boolean cancelable,
                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Uses the given style and keeps the Dialog default cancel flags. DisplayImgDialog uses this
     * constructor with the image style and lets bindImgView adjust the flags.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    // 默认样式，不可取消
    public CustomDialog(Context context) {
        super(context, R.style.control_custom_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
    }

    // 第二种样式，不可取消
    public CustomDialog(Context context, String themeType) {
        // The themeType value is never read. Passing any string only selects
        // control_custom_dialog2 instead of the default style.
        super(context, R.style.control_custom_dialog2);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
    }

    /**
     * 冻结资金
     */
    public void bindDongjie() {
        // Shows the account balances from AppData.userData, each formatted with the pattern "0.00"
        // and followed by " 元". For example, a balance of 12.5 appears as "12.50 元".
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog_dongjie, null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText("资金详情");

        String info = "注：当您进行购彩或提现后，我们不会直接从您账户扣除此部分的金额，而是先冻结，直到成功打印彩票或成功提现后才扣除。如果出票失败或提现失败，冻结的资金将返还到您的账户上。当进度+保底>=90%的合买方案出票后，如方案未满员（不含保底的进度<100%），仍然可以正常跟单，但跟单和保底资金处于冻结状态，当方案满员或截止时资金将自动转为已支付状态。";

        ((TextView) view.findViewById(R.id.dialogMsg)).setText(info);

        ((TextView) view.findViewById(R.id.tvUserMoney)).setText(StringTool
                .formatNumber("0.00", AppData.userData.sinaPayBalance) + " 元");
        ((TextView) view.findViewById(R.id.tvUserMoneyDj))
                .setText(StringTool.formatNumber("0.00", AppData.userData.freezeSinaPayBalance) + " 元");
        ((TextView) view.findViewById(R.id.tvUserCaijing)).setText(StringTool.formatNumber("0.00",
                AppData.userData.giftBalance) + " 元");
        ((TextView) view.findViewById(R.id.tvUserCaijingDj))
                .setText(StringTool.formatNumber("0.00", AppData.userData.freezeGiftBalance) + " 元");

        // This layout's close control is wired here, so the caller needs no button setters to
        // close the dialog.
        TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The panel fills the dialog width here, while most other binds use 90% of the screen
        // width.
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(view, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows a centered, untitled message with one left button that dismisses it. Because the
     * default constructor blocks back-key and outside-touch cancelling, the user closes it with
     * that button.
     */
    public static void Displaydialog(final Context context, String con) {
        try {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.bindNoTitleLayout(con);
            dialog.show();
            // The button is wired after show. This still works because bindNoTitleLayout has
            // already filled the view that setLeftButton searches.
            dialog.setLeftButton("确   定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /*
    * 弹窗显示
    */
    public static void Displaytitledialog(final Context context, String title,
                                          String con) {
        // Passing true hides the left button, leaving one right button that only dismisses.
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
     * @param context
     * @param title   标题
     * @param con     内容
     * @param height  特定内容的高度
     */
    public static void DisplayTitleDialog(final Context context, String title,
                                          String con, int height) {
        final CustomDialog dialog = new CustomDialog(context);
        // bindLayoutByHeight always hides the left button. It fixes the message height only when
        // height is above zero.
        dialog.bindLayoutByHeight(title, con, height);
        dialog.show();
        dialog.setRightButton("确   定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /*
    * 显示弹窗
    * 左键 右键不同监听
     */
    public static CustomDialog Displaytitledialog(final Context context, String title,
                                                  String con, String leftStr, String rightStr, View.OnClickListener onclick) {
        // The left button always dismisses. The right button gets the caller's listener unchanged,
        // so that listener must call dismiss on the returned dialog itself if the dialog should
        // close.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.bindLayout(title, con);
        dialog.show();
        dialog.setLeftButton(leftStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton(rightStr, onclick);
        return dialog;
    }

    public static CustomDialog DisplayImgDialog(Context context, DialogBean dialogBean) {
        CustomDialog dialog = new CustomDialog(context, R.style.control_custom_img_dialog);
        dialog.bindImgView(dialogBean);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Gravity is set on the window attributes before show, so the image box is centered in the
        // window.
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
        dialog.show();
        return dialog;
    }

    /**
     * Sets back-key and outside-touch cancelling together.
     */
    public void setCancel(boolean isCancel) {
        this.setCanceledOnTouchOutside(isCancel);
        this.setCancelable(isCancel);
    }

    public void bindImgView(final DialogBean dialogBean) {
        // setCancel(true) followed by turning outside touch off leaves the dialog cancellable by
        // the back key but not by a tap outside. Swapping the two calls would leave both enabled.
        setCancel(true);
        this.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        // This view is held in a local, not in the view field, so after this bind the button
        // setters and getInput have no layout to search.
        View view = inflater.inflate(R.layout.control_dialog_img, null);
        View.OnClickListener onClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the image opens the web screen only when url passes
                // StringTool.isNotNull; the url is trimmed before use. In every case the dialog is
                // dismissed afterwards.
                if (StringTool.isNotNull(dialogBean.url)) {
                    Intent intent = new Intent();

                    intent.putExtra("url", dialogBean.url.trim());

                    intent.putExtra("type", dialogBean.type);

                    ActivityTool.toWebviewUI(context, context.getApplicationContext().getPackageName(),
                            new String[][]{
                                    {"url", dialogBean.url.trim()},
                                    {"type", dialogBean.type},

                            });
                    // Only the types "huodong" and "newUserHd" send a statistic, each with its own
                    // code. The last argument is true for a tap on the image and false for the
                    // close button. A null type matches neither, because equals is called on the
                    // literal.
                    if ("huodong".equals(dialogBean.type)) {
                        StatisticalTool.sendstatisticalinfo(context,
                                "Aaicaipopupwap001", "1066", dialogBean.txtConfirm, true);
                    } else if ("newUserHd".equals(dialogBean.type)) {
                        StatisticalTool.sendstatisticalinfo(context,
                                "Aaicaipopupwap001", "1064", dialogBean.txtConfirm, true);
                    }
                }
                dismiss();
            }
        };
        TextView tvImg = (TextView) view.findViewById(R.id.tvImg);
        tvImg.setOnClickListener(onClick);
        // The bitmap is set as the background of the tap target, so the picture itself is what the
        // user taps.
        tvImg.setBackgroundDrawable(new BitmapDrawable(dialogBean.bitmap));

        TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same type check as the image tap, but this reports false, marking the close
                // path.
                if ("huodong".equals(dialogBean.type)) {
                    StatisticalTool.sendstatisticalinfo(context,
                            "Aaicaipopupwap001", "1066", dialogBean.txtConfirm, false);
                } else if ("newUserHd".equals(dialogBean.type)) {
                    StatisticalTool.sendstatisticalinfo(context,
                            "Aaicaipopupwap001", "1064", dialogBean.txtConfirm, false);
                }
                dismiss();
            }
        });

        // The box is 89% of the screen width wide and 1.14 times that tall. For S_scrWidth 1080,
        // width is (int) 961.2 = 961 and height is (int) (961.2 × 1.14 = 1095.768) = 1095.
        int width = (int) (AcpConfig.S_scrWidth * 0.89);
        int height = (int) (AcpConfig.S_scrWidth * 0.89 * 1.14);
        addContentView(view, new ViewGroup.LayoutParams(width, height));
    }

    // 设置手势密码布局
    public void bindLockPatternLayout(String strTitle, String strHint) {
        // Its layout holds the etInput field that getInput reads. strHint sets the hint, not the
        // text, so the field starts empty.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(
                R.layout.control_customdialog4, null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        ((EditText) view.findViewById(R.id.etInput)).setHint(strHint);
        // The inner panel is 90% of the screen width, for example (int) 972.0 = 972 px when
        // S_scrWidth is 1080. The added view spans the dialog width and wraps its height.
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // 获取输入框输入的内容
    public String getInput() {
        // Returns the field text with leading and trailing spaces removed. It throws if no bind
        // filled view or if the bound layout has no etInput.
        return ((EditText) view.findViewById(R.id.etInput)).getText()
                .toString().trim();
    }

    // 标题 + 内容 + 左右按钮
    public void bindLayout(String strTitle, String strMsg) {
        // Both buttons stay visible; wire them afterwards with setLeftButton and setRightButton.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
                null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        // addContentView appends. Binding twice on one dialog stacks two layouts, while the view
        // field keeps only the newer one.
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** 指定宽度
     * @param strTitle
     * @param strMsg
     * @param widthPx
     */
    public void bindLayoutByWidth(String strTitle, String strMsg, int widthPx) {
        // Same layout as the two-argument bindLayout, but widthPx is used as given in pixels, with
        // no scaling from the screen size.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
                null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        widthPx,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * app升级弹窗样式
     *
     * @param strTitle
     * @param strMsg
     */
    public void bindLayoutUpdate(String strTitle, String strMsg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
                null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        // The message area is fixed at 170 passed through UiTool.dpToPx, so long text does not
        // make the dialog taller.
        UiTool.setViewHeight(view.findViewById(R.id.dialogMsg),
                UiTool.dpToPx(170));
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 可滚动的内容
     */
    public void bindJjcConLayout(CharSequence strMsg) {
        // Takes a CharSequence, so styled text passed in keeps its spans when set on the TextView.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog5,
                null);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        ((TextView) view.findViewById(R.id.dialogMsg))
                .setMovementMethod(ScrollingMovementMethod.getInstance());
        // The ScrollingMovementMethod set above lets the message scroll inside its own bounds when
        // the text is longer than the view.
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Needs a bound layout that contains diaBtnLeft. The new listener replaces any earlier one,
     * and the label is set after it.
     */
    public void setLeftButton(String strLeft, View.OnClickListener onClickListener) {
        view.findViewById(R.id.diaBtnLeft).setOnClickListener(onClickListener);
        ((TextView) view.findViewById(R.id.diaBtnLeft)).setText(strLeft);
    }

    /**
     * Needs a bound layout that contains diaBtnRight. This is where the static helpers attach the
     * caller's confirm action.
     */
    public void setRightButton(String strRight, View.OnClickListener onClickListener) {
        view.findViewById(R.id.diaBtnRight)
                .setOnClickListener(onClickListener);
        ((TextView) view.findViewById(R.id.diaBtnRight)).setText(strRight);
    }

    // 标题 + 内容 + 确认按钮
    public void bindLayout2(String strTitle, String strMsg, String strBtn) {
        // Single-button layout. Its button, dialogBtn, is wired through setConfirmClickLis, not
        // the left or right setters.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(
                R.layout.control_customdialog2, null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        ((TextView) view.findViewById(R.id.dialogBtn)).setText(strBtn);
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void bindLayoutShare(String strTitle, String strMsg, String strBtn) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(
                R.layout.control_customdialog2, null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        // strTitle is set but then hidden along with the divider line, so this variant shows only
        // the message and the button.
        view.findViewById(R.id.dialogTitle).setVisibility(View.GONE);
        view.findViewById(R.id.listline).setVisibility(View.GONE);
        TextView msg = (TextView) view.findViewById(R.id.dialogMsg);
        msg.setText(strMsg);
        // TextView.setTextSize(float) reads the value in sp, so the message is 16sp and centered.
        // The button's background becomes the orange color.
        msg.setTextSize(16);
        msg.setGravity(Gravity.CENTER);
        TextView btn = (TextView) view.findViewById(R.id.dialogBtn);
        btn.setText(strBtn);
        btn.setBackgroundResource(R.color.control_orange_text);
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Needs a bound layout with dialogBtn, as inflated by bindLayout2 and bindLayoutShare.
     */
    public void setConfirmClickLis(View.OnClickListener onClickListener) {
        ((TextView) view.findViewById(R.id.dialogBtn))
                .setOnClickListener(onClickListener);
    }

    // 标题 + 内容，onbtn 为 true 时隐藏左按钮
    public void bindLayout(CharSequence strTitle, CharSequence strMsg, boolean onbtn) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
                null);
        // The button is set to GONE, not INVISIBLE, so the hidden left button takes no space.
        if (onbtn) {
            view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        // Unlike the other binds, both the panel and the added view ask for FILL_PARENT height
        // here instead of wrapping their content.
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.FILL_PARENT));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));
    }
    /** 指定宽度
     * @param strTitle
     * @param strMsg
     * @param onbtn
     * @param widthPx
     */
    public void bindLayoutByWidth(String strTitle, String strMsg, boolean onbtn, int widthPx) {
        // Combines the hide-left-button switch with a width in pixels given by the caller. The
        // height wraps its content.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
                null);
        if (onbtn) {
            view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        widthPx,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 可设置特定内容的高度
     *
     * @param strTitle
     * @param strMsg
     * @param msgHeight 特定内容的高度设置
     */
    public void bindLayoutByHeight(String strTitle, String strMsg,
                                   int msgHeight) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
                null);
        // The left button is always hidden here, leaving only the right button.
        view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        // A msgHeight of zero or less keeps the layout's own height. Positive values go to
        // UiTool.setViewHeight unchanged.
        if (msgHeight > 0) {
            UiTool.setViewHeight(view.findViewById(R.id.dialogMsg), msgHeight);

        }
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 更新弹层
     */
    public void bindLayout(String title) {
        // Inflates control_softwareupdate and sets only its title. Everything else in that layout
        // stays as inflated, with no listeners attached here.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(
                R.layout.control_softwareupdate, null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(title);
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // 无按钮，点击X 关闭弹出层
    public void bindnobtnLayout(String strTitle, String strMsg) {
        // No buttons; the close control dismisses the dialog. The panel height is half the screen
        // height, for example 960 px when S_scrHeight is 1920, whatever the message length.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog1,
                null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        (int) (AcpConfig.S_scrHeight * 0.5)));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // 无按钮，点击X 关闭弹出层
    public void bindnobtnLayout2(String strTitle, String strMsg,
                                 float height) {
        // height is a fraction of the screen height. For example, 0.6 with S_scrHeight 1920 gives
        // (int) 1152.0 = 1152 px.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog1,
                null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        (int) (AcpConfig.S_scrHeight * height)));
        addContentView(
                view,
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // 无标题，内容居中显示
    public void bindNoTitleLayout(String strMsg) {
        // Unlike the other binds, this one replaces the window content through setContentView
        // instead of appending. It also stretches the window to FILL_PARENT with the content
        // centered.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog3,
                null);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        // Gravity and size are set on the window before the content is placed, so the 90%-wide
        // panel sits centered on a full-screen window.
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        this.getWindow().setContentView(view);
    }
    /**
     * Same as bindNoTitleLayout, but the panel width is the given pixel value.
     */
    public void bindNoTitleLayoutByWidth(String strMsg, int width) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog3,
                null);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams(
                        width,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        this.getWindow().setContentView(view);
    }

    // 分享布局
    public void bindShareWXLayout(String title,
                                  View.OnClickListener onClickListener, boolean yjFLag) {
        // Close dismisses. The caller's listener is then attached to the five share targets.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_customdialog_share, null);
        ((TextView) view.findViewById(R.id.dialogShareTitle)).setText(title);
        view.findViewById(R.id.closeShareDialog).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.layoutDialog).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(view,
                new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        // The same listener receives clicks from all five targets, so it must tell them apart by
        // the clicked view's id.
        view.findViewById(R.id.wxhy).setOnClickListener(onClickListener);
        view.findViewById(R.id.pyq).setOnClickListener(onClickListener);
        view.findViewById(R.id.sinawb).setOnClickListener(onClickListener);
        view.findViewById(R.id.qqfriend).setOnClickListener(onClickListener);
        view.findViewById(R.id.qzone).setOnClickListener(onClickListener);
        // yjFLag only makes pyqYJ, sinawbYJ and qzoneYJ visible. When it is false, those views
        // keep the visibility the layout declares.
        if (yjFLag) {
            view.findViewById(R.id.pyqYJ).setVisibility(View.VISIBLE);
            view.findViewById(R.id.sinawbYJ).setVisibility(View.VISIBLE);
            view.findViewById(R.id.qzoneYJ).setVisibility(View.VISIBLE);
        }
    }

    // 礼包弹窗布局
    public void bindGifBagPopLayout() {
        // Sizes liner_giftBag, not layoutDialog, to 90% of the screen width. No texts or listeners
        // are set here.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = (LinearLayout) inflater.inflate(R.layout.control_giftbag_pop_layout, null);
        view.findViewById(R.id.liner_giftBag).setLayoutParams(
                new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        addContentView(view, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

}
