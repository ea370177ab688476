/*
 * Shows a full-screen dialog that lists third-party accounts so the user can pick one to log in
 * with. The constructor builds the content view and wires two actions. Picking a row stores that
 * account's third type in loginType, reports it and dismisses the dialog. The cancel button
 * reports onCancel and dismisses it. After dismissal the dialog and view references are set to
 * null. The inner adapter fills one row per account and reuses row views through ViewHolder.
 */
package com.cysabex.widget.user.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.domain.data.ThirdAccountBean;

import java.util.ArrayList;
import java.util.List;

public final class ThirdAccountDialog {
    private AlertDialog dialog;
    private View contentView;
    private Context context;
    private ThirdAccountListener listener;
    private String loginType;
    private ArrayList<ThirdAccountBean> accounts;

    public interface ThirdAccountListener {
        /**
         * Called with the picked account's third type, before the dialog is dismissed.
         */
        void onAccountSelected(String loginType);

        /**
         * Called when the cancel button is tapped, before the dialog is dismissed.
         */
        void onCancel();
    }

    /**
     * The dialog appears as soon as the constructor runs. The same accounts list backs both the
     * adapter and the click handler, so a row position indexes the matching bean.
     */
    public ThirdAccountDialog(Context ctx, String loginType, final ArrayList<ThirdAccountBean> accounts, final ThirdAccountListener listener) {
        this.context = ctx;
        this.loginType = loginType;
        this.accounts = accounts;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(
                AppResources.LayoutRes.thirdAccountDialog, null);
        TextView tv = (TextView) contentView.findViewById(AppResources.IdRes.thirdAccountTitle);
        // Only types "2" and "3" get a specific title; any other type keeps the layout's own title
        // text.
        if ("2".equals(loginType)) {
            tv.setText("发现您有两个通过支付宝账号注册的乐享账号");
        } else if ("3".equals(loginType)) {
            tv.setText("发现您有两个通过新浪微博账号注册的乐享账号");
        }
        ListView mAccountsLv = (ListView) contentView.findViewById(AppResources.IdRes.thirdAccountList);
        mAccountsLv.setAdapter(new AccountAdapter(context, accounts));
        mAccountsLv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // This is valid because the adapter shows one row per list element, in list order.
                ThirdAccountDialog.this.loginType = accounts.get(position).getThirdType();
                listener.onAccountSelected(ThirdAccountDialog.this.loginType);
                dialog.dismiss();
            }
        });
        contentView.findViewById(AppResources.IdRes.thirdAccountCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(context).create();
        // The gravity, size and content are set on the window only after show() has created it.
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The MATCH_PARENT size makes the dialog fill the screen, and setContentView replaces the
        // builder's default content with the inflated layout.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialog.getWindow().setContentView(contentView);
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing these fields marks the instance as closed and drops its references to
                // the view tree.
                ThirdAccountDialog.this.dialog = null;
                ThirdAccountDialog.this.contentView = null;
            }
        });
    }

    private final class AccountAdapter extends BaseAdapter {
        private Context context;
        private List<ThirdAccountBean> accounts;

        public AccountAdapter(Context context, List<ThirdAccountBean> users) {
            this.context = context;
            this.accounts = users;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and their child views looked up once; recycled rows get the
            // same views back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        AppResources.LayoutRes.thirdAccountItem, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(AppResources.IdRes.thirdAccountIcon);
                holder.accountName = (TextView) convertView.findViewById(AppResources.IdRes.thirdAccountName);
                holder.description = (TextView) convertView.findViewById(AppResources.IdRes.thirdAccountDesc);
                holder.warning = (TextView) convertView.findViewById(AppResources.IdRes.thirdAccountWarning);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // If the list is null or shorter than position, the row is returned without new data.
            if (accounts != null && accounts.size() > position) {
                String accountName = accounts.get(position).getAccount();
                // icon drawable is looked up by the third-party login type
                String key = "user_thirdlogin_type" + accounts.get(position).getThirdType();
                // For example, third type "2" gives the name user_thirdlogin_type2. getIdentifier
                // returns 0 when no drawable has that name, so the icon is left as it was.
                int iconRes = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
                if (iconRes > 0) {
                    holder.icon.setImageResource(iconRes);
                }
                holder.accountName.setText(accountName);
                holder.description.setText(accounts.get(position).getDesc());
                // The warning appears only when there are exactly two accounts and this row's type
                // is "11". Every other row gets empty text, so a recycled row never keeps an old
                // warning.
                if (accounts.size() == 2 && "11".equals(accounts.get(position).getThirdType())) {
                    holder.warning.setText("此入口即将关闭，账户资金请登录后提款或联系客服处理");
                } else {
                    holder.warning.setText("");
                }
            }

            return convertView;
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the bean; the click handler reads
            // accounts.get(position) directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Caches a row's four child views so getView avoids repeated findViewById calls on reused
     * rows.
     */
    static final class ViewHolder {
        ImageView icon;
        TextView accountName;
        TextView description;
        TextView warning;
    }
}
