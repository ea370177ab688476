/*
 * Shows the screen after a bet order succeeds: the game title and draw time taken from the
 * launching intent, buttons that lead to the bet query screen or the main screen or just close,
 * and a list of recommended items fetched from the server. onCreate reads the intent extras first,
 * since initViews and both requests use those fields. Two requests go out at start. The ad list is
 * answered by netHandler, which swaps in a new SparseArray and refreshes ADAdapter. The gift query
 * can show a dialog that leads to a claim request and then a fresh query.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.domain.bean.GiftBean;
import com.cysabex.widget.betconfirm.domain.bean.ShoppingSucBean;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.image.ImageLoader;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

public class ShoppingSucUI extends BaseUI {

    private ImageView txtToDesk;// 游戏大厅
    private Button btnBack;// 返回
    private TextView txtTitle;// 游戏名
    private TextView expectTxt; //开奖时间
    private ListView listAD;// 精彩推荐

    private Button btnCheck;// 查看详情
    private Button btnContinue;// 继续玩

    /**
     * Starts empty, so the adapter reports zero rows until the ad reply arrives. netHandler
     * replaces the whole instance rather than filling it. ADAdapter and the click listener both
     * read rows by index with valueAt, so row order is the array's key order.
     */
    private SparseArray<ShoppingSucBean.ADBean> adBeans = new SparseArray<ShoppingSucBean.ADBean>();
    private ShoppingSucBean shoppingSucBean;

    private String openTime;	//开奖时间
    private String planNo;
    private String amount;
    private String orderNo;
    private String titName;		//游戏标题
    private String gameID;
    /**
     * Label put before openTime; getIntents switches it to the other label when planNo starts with
     * Z or z.
     */
    private String planType = "预计开奖:";
    private ADAdapter adapter;
    /**
     * Ends with '?', so the gift methods append their parameters straight after it; the query
     * (actType 0) and the claim (actType 1) share this path.
     */
    private String giftUrl="/transfer/secondBetActivity.do?";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        initBase();
        setContentView(R.layout.betcfm_shoppingsuc_ui);

        // Must run before initViews and the two requests, since the title, draw text, gameId,
        // orderNo and amount they use are all set here.
        getIntents();
        initViews();
        setOnclick();
        getDate();
        isShowGiftDialog();
    }


    /**
     * Requests the recommended list for this game; the reply goes to netHandler, whose handleBean
     * acts only on code 1, the same number passed here.
     */
    private void getDate() {

        String url = HttpParamTool.getResultUrl(
                AcpConfig.S_serverURL + "/transfer/betSucAd.do" + "?"
                        + "gameId=" + gameID, 3);

        NetParam netParam = new NetParam(context, url,
                null, netHandler, 1);

        netConnect.addNet(netParam);
    }
    /**
     * 判断是否有礼金
     */
    private void isShowGiftDialog(){
        // Built per call, so each query has its own handler. It acts only when msg.what is 0, the
        // number given to this request. It shows the gift dialog only when the parsed reply has
        // respCode "0000" and a non-empty imgurl; any exception while parsing is caught and leaves
        // no dialog.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 0:
                            if (msg.obj != null) {
                                BaseBean baseBean=(BaseBean) msg.obj;
                                String jsonStr=baseBean.getRespMesg();
                                if (StringTool.isNotNull(jsonStr)) {
                                    GiftBean giftBean= JSON.parseObject(baseBean.getRespMesg(), GiftBean.class);
                                    if (giftBean !=null&&"0000".equals(giftBean.ro.respCode)
                                            && StringTool.isNotNull(giftBean.imgurl)) {
                                        //弹框
                                        GiftDialog.DisplayImgTextDialog(context,
                                                giftBean,
                                                new GiftDialog.GiftCallBack() {

                                                    @Override
                                                    public void onCallBack() {
                                                        // Accepting in the dialog sends the claim request.
                                                        showGiftResult();

                                                    }
                                                });
                                    }
                                }

                            }
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }
        };

            String gifturl = HttpParamTool.getResultUrl(
                    AcpConfig.S_serverURL +giftUrl
                            + "gameId=" + gameID+"&orderNo="+orderNo+"&amount="+amount
                            + "&actType=" + 0,
                    3);
            NetParam giftNetParam = new NetParam(context, gifturl, null, mHandler,
                    0);
            netConnect.addNet(giftNetParam);
    }

    /**
     * 显示礼金结果
     */
    private void showGiftResult() {
        // Shows the result dialog for any reply that parses to a GiftBean, whatever its respCode;
        // a parse failure leaves giftBean null and shows nothing. Closing that dialog calls
        // isShowGiftDialog again, so the query, claim and result cycle repeats while the server
        // keeps passing the query check.
        BaseNetHandler mHandler = new BaseNetHandler(context) {

            @Override
            public void handleFirst() {

            }
            @Override
            public void handleBean(int returnCode, BaseBean baseBean) {
                GiftBean giftBean=null;
                try {
                    giftBean=JSON.parseObject(baseBean.getRespMesg(), GiftBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (giftBean!=null) {
                    GiftDialog.DisplayResultDialog(context,
                            giftBean,
                            new GiftDialog.GiftCallBack() {

                                @Override
                                public void onCallBack() {
                                    //重新判断是否还有礼金
                                    ShoppingSucUI.this.isShowGiftDialog();

                                }
                            });
                }
            }

        };

            // Same parameters as the query, except actType 1.
            String gifturl = HttpParamTool.getResultUrl(
                    AcpConfig.S_serverURL + giftUrl
                            + "gameId=" + gameID + "&orderNo=" + orderNo + "&amount=" + amount
                            + "&actType=" + 1,
                    3);
            NetParam giftNetParam = new NetParam(context, gifturl, null, mHandler,
                    1);
            netConnect.addNet(giftNetParam);

    }

    private void getIntents() {
        // The title falls back to a fixed name when the id is missing from LotteryNameMap, and one
        // map entry is shown under a different name. If gameid itself is missing, titName stays
        // null and the title view gets no text.
        gameID = getIntent().getStringExtra("gameid");
        if (StringTool.isNotNull(gameID)) {
            titName = LotteryConfig.LotteryNameMap.get(gameID);
            if (StringTool.isNotNull(titName)) {
                titName = "合买大厅".equals(titName)?"合买跟单":titName;
            } else
                titName = "新浪彩票";
        }
        amount=getIntent().getStringExtra("amount");
        orderNo=getIntent().getStringExtra("orderNo");
        planNo=getIntent().getStringExtra("planNo");
        // The isNotNull check guards charAt(0) against a null or empty planNo. Example: planNo
        // "Z123" swaps in the second label, while "20123" keeps the default.
        if(StringTool.isNotNull(planNo) && (planNo.charAt(0)=='Z' || planNo.charAt(0)=='z') )   planType="最近开奖:";
        openTime=getIntent().getStringExtra("openTime");
        DebugLog.logInfo("planNo==" + planNo + "----" + planType + "......openTime==" + openTime);

    }

    private void initViews() {
        btnBack = (Button) findViewById(R.id.btnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtToDesk = (ImageView) findViewById(R.id.txtToDesk);
        expectTxt = (TextView) findViewById(R.id.expectTxt);

        btnCheck = (Button) findViewById(R.id.btnCheck);
        btnContinue = (Button) findViewById(R.id.btnContinue);

        listAD = (ListView) findViewById(R.id.listAD);
        adapter = new ADAdapter();
        listAD.setAdapter(adapter);

        txtTitle.setText(titName);
        // With no openTime the view is cleared; otherwise label and time are joined with no space,
        // e.g. planType followed directly by "21:30".
        expectTxt.setText(StringTool.isNull(openTime) ? null : planType + openTime);

    }

    /**
     * Shows or hides the recommendation block. The list itself goes GONE, but the header lines and
     * text only go INVISIBLE, so they keep their space in the layout.
     */
    private void showHobbies(boolean isVisible) {
        findViewById(R.id.topline).setVisibility(
                isVisible ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.textGuess).setVisibility(
                isVisible ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.bottomline).setVisibility(
                isVisible ? View.VISIBLE : View.INVISIBLE);
        listAD.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setOnclick() {

        btnCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转注单查询
                ActivityTool.forwardTarget(context, "uikey_user_query");
                ShoppingSucUI.this.finish();
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ShoppingSucUI.this.finish();
            }
        });

        listAD.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position maps to the same valueAt index that getView used to draw this row.
                ShoppingSucBean.ADBean adBean=adBeans.valueAt(position);

                getContentByTitle(adBean.url, adBean.title);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ShoppingSucUI.this.finish();
            }
        });

        txtToDesk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 跳转main
                ActivityTool.forwardTarget(context, "uikey_main");
                ShoppingSucUI.this.finish();
            }
        });

    }

    /**
     * 在网页中打开推荐内容
     */
    private void getContentByTitle(String url, String title) {

        DebugLog.logInfo("url===>" + url);
        String[][] params = {
                {"url", url},
                {"title", title}
        };
        ActivityTool.toWebviewUI(getContext(), null, params);

    }

    class ADAdapter extends BaseAdapter {

        private ImageLoader loader = new ImageLoader(ShoppingSucUI.this.context);

        @Override
        public int getCount() {

            return adBeans.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the position rather than the ADBean; code that needs the bean goes through
            // adBeans.valueAt.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new view and its Holder are made only when none is passed in,
            // so the tag read below always holds a Holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(ShoppingSucUI.this.context).inflate(R.layout.betcfm_shoppingsuc_listitem, null);
                Holder holder = new Holder();
                holder.adImageView = (ImageView) convertView.findViewById(R.id.adImg);
                holder.adTextView = (TextView) convertView.findViewById(R.id.adTxt);
                convertView.setTag(holder);
            }

            final ShoppingSucBean.ADBean item = adBeans.valueAt(position);
            Holder holder = (Holder) convertView.getTag();

            holder.adTextView.setText(item.title);

            final ImageView imageView = holder.adImageView;
            // The position tag and the check in the callback keep a late image out of a view that
            // has since been reused. Example: a view drawn for row 2 and then reused for row 7 has
            // tag 7, so the image for row 2 is dropped when it arrives.
            imageView.setTag(position);
            final int pos = position;

            // With no image URL, a grey background and a placeholder are shown; the loaded case
            // resets the background to transparent.
            if (StringTool.isNull(item.imgUrl)) {
                imageView.setBackgroundColor(0xFFF5F5F5);
                imageView.setImageResource(R.drawable.betcfm_shoppingsuc_none);

            } else {
                loader.loadImage(imageView.getWidth(), imageView.getHeight(), item.imgUrl, new ImageLoader.AsyncImageLoaderListener() {
                    @Override
                    public void onImageLoader(Bitmap bitmap) {
                        if (((Integer) imageView.getTag()) == pos) {
                            imageView.setBackgroundColor(0x00000000);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }, 0);
            }

            return convertView;
        }

    }

    static class Holder {
        public ImageView adImageView;
        public TextView adTextView;
    }

    /**
     * Handles the ad reply. On code 1, the data is replaced and the list refreshed only when the
     * parsed bean has a non-null aDBeans. The block is then shown only if that list has at least
     * one row. Otherwise the old data and visibility stay. Any other code shows a no-data toast.
     */
    private Handler netHandler = new BaseNetHandler(context) {

        @Override
        public void handleFirst() {

        }

        @Override
        public void handleBean(int returnCode, BaseBean baseBean) {

            switch (returnCode) {
                case 1:
                    if (baseBean != null) {
                        shoppingSucBean = ShoppingSucBean.parseShoppingSucBean(baseBean.getRespMesg());
                        if (shoppingSucBean != null && shoppingSucBean.aDBeans != null) {
                            adBeans = shoppingSucBean.aDBeans;
                            adapter.notifyDataSetChanged();

                            showHobbies(adBeans.size() > 0 ? true : false);
                        }
                    }
                    break;
                default:
                    UiTool.DisplayToast(context, "暂无数据，请稍候再刷新");
                    break;
            }
        }
    };
}
