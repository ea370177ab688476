/*
 * Confirmation screen shown after a phone or password change. The title depends on which change
 * was made, read from the update_tel_pass extra, and the buttons lead back to the user pages or
 * open the phone dialer. After building its own views it calls Tool.destroyAllActivity. The back
 * key is swallowed, so the user must leave through one of the buttons.
 */
package com.garreno.android.ui.user.operator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;

public class UserModifySuccessUI extends Activity {
    
    private TextView tel_pass_title;
    
    private String  flg;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_success);
        getSubModel();
        initView();
        Tool.destroyAllActivity();
    }
    
    private void initView(){
        tel_pass_title = (TextView) findViewById(R.id.tel_pass_title);
        // flg is never null after getSubModel, because a missing extra becomes an empty string.
        // Any value other than the two constants keeps the layout's default title.
        if(flg.equalsIgnoreCase(UserModifyUI.update_tel)){
            tel_pass_title.setText(R.string.modify_phone);
        }else if(flg.equalsIgnoreCase(UserModifyUI.update_pass)){
            tel_pass_title.setText(R.string.modify_pwd);
        }
    }
    
    public void getSubModel() {
        Intent intent = this.getIntent();
        // update 标志
        flg = (intent.getStringExtra(UserModifyUI.update_tel_pass) != null ? intent.getStringExtra(UserModifyUI.update_tel_pass) : "");
    }
    
    public void update_user_click(View view){
        Tool.forwardTarget(this, DesktopUI.YH);
    }
    
    public void update_userinfo_click(View view){
        Tool.forwardTarget(this, UserModifyUI.class);
    }
    
    public void update_tel_click(View view){
        // ACTION_DIAL only opens the dialer with this fixed number filled in; the call is not
        // placed until the user acts.
        Uri uri = Uri.parse("tel:4000000000"); 
        Intent it = new Intent(Intent.ACTION_DIAL, uri); 
        startActivity(it); 
    }
    
    
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true ;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
}
