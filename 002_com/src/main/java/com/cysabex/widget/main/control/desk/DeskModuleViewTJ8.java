/*
 * Shows a module's cells in a non-scrolling grid. Each grid item holds an icon, a name and a
 * corner tag. initViews attaches an adapter that reads the field mSparseCellBean directly.
 * setContent only swaps that reference and notifies the adapter, and an item click opens the cell
 * at the same position. The field starts as an empty SparseArray, so the grid is empty until
 * content arrives.
 */
package com.cysabex.widget.main.control.desk;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.guesslive.control.NoneScrollGridView;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.tool.Tool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;

public class DeskModuleViewTJ8 extends BaseDeskView {
    private NoneScrollGridView mGridView;
    /**
     * Shared by the adapter and the click listener; replaced as a whole by setContent and never
     * mutated here.
     */
    private SparseArray<DeskModuleBean.DeskCellBean> mSparseCellBean;
    private ModuleTJ8Adapter adapter;

    private View mViewRoot;

    private DeskModuleBean.Module mModule;

    public DeskModuleViewTJ8(Context context) {
        super(context);
    }

    @Override
    protected  void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_desk_module_view_tj8, null, false);
        mGridView = (NoneScrollGridView) view.findViewById(R.id.module_tj8_view);
        mViewRoot = view.findViewById(R.id.module_tj8_view_root);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions map to SparseArray value order, so the tapped item and its
                // displayed cell come from the same valueAt index.
                Tool.toPageByParam((Activity) context, mSparseCellBean.valueAt(position));
            }
        });

        // An empty array keeps getCount at 0 before setContent runs, instead of reading a null
        // field.
        mSparseCellBean = new SparseArray<DeskModuleBean.DeskCellBean>(0);
        adapter = new ModuleTJ8Adapter();
        mGridView.setAdapter(adapter);

        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected  void updateClickListener() {

    }

    @Override
    public  void setContent(DeskModuleBean.Module module) throws NullPointerException {
        // A null module, or one equal to the stored mModule, hides the whole module.
        if(module == null || module.equals(mModule)){
            mViewRoot.setVisibility(View.GONE);
            return;
        }

        SparseArray<DeskModuleBean.DeskCellBean> sparseCells = module.deskCells;
        if (sparseCells != null && sparseCells.size() > 0) {
            mViewRoot.setVisibility(View.VISIBLE);
            mSparseCellBean = sparseCells;
            // The adapter reads the new array on the refresh that follows; no copy is kept.
            adapter.notifyDataSetChanged();
        } else {
            mViewRoot.setVisibility(View.GONE);
        }
    }

    class ModuleTJ8Adapter extends BaseAdapter {

        public ModuleTJ8Adapter() {
        }

        @Override
        public int getCount() {
            return mSparseCellBean.size();
        }

        @Override
        public Object getItem(int position) {
            return mSparseCellBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder pattern: views are looked up once per inflated item and reused through the
            // tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_more_lottery_grid_item, parent,
                        false);
                ViewHolder holder = new ViewHolder();
                holder.cz_img = (ImageView) convertView.findViewById(R.id.more_lottery_cz_img);
                holder.cz_name = (TextView) convertView.findViewById(R.id.more_lottery_cz_name);
                holder.cz_cornerMark = (TextView) convertView.findViewById(R.id.more_lottery_corner_mark);
                // Original corner tag colors are captured once per inflated item and restored on
                // every bind, before a style may override them.
                holder.cornerMarkColors = holder.cz_cornerMark.getTextColors();
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Clears any background color left on a reused image view before the new image is set.
            holder.cz_img.setBackgroundColor(0);

            final DeskModuleBean.DeskCellBean bean = mSparseCellBean.valueAt(position);
            setImg(holder.cz_img, bean.picUrl, position);
            holder.cz_name.setText(StringTool.getNotNullStr(bean.gameName));
            if (StringTool.isNotNull(bean.gameNameColor) && !"null".equalsIgnoreCase(bean.gameNameColor)) {
                holder.cz_name.setTextColor(Color.parseColor("#" + bean.gameNameColor));
            }
            // Status 0 shows the tag, but the style switch and the tips check below can still hide
            // it.
            if(bean.status == 0){
                holder.cz_cornerMark.setVisibility(View.VISIBLE);
            }else{
                holder.cz_cornerMark.setVisibility(View.GONE);
            }
            holder.cz_cornerMark.setTextColor(holder.cornerMarkColors);
            if(1 == bean.tipsStyle){
                holder.cz_cornerMark.setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame);

            }else if(2 == bean.tipsStyle){ // style 为 2 ，红色字
                holder.cz_cornerMark.setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame_1);
                holder.cz_cornerMark.setTextColor(Color.parseColor("#f33637"));

            }else if(3 == bean.tipsStyle){
                holder.cz_cornerMark.setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame_2);

            }else if(4 == bean.tipsStyle){ // style 为 4 ，灰色字
                holder.cz_cornerMark.setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame_3);
                holder.cz_cornerMark.setTextColor(Color.parseColor("#999999"));

            }else{ // 默认隐藏
                // A tipsStyle outside 1 to 4 hides the tag.
                holder.cz_cornerMark.setVisibility(View.GONE);
            }

            // The literal text "null" is treated like missing tips and hides the tag.
            if(StringTool.isNotNull(bean.tips) && !"null".equalsIgnoreCase(bean.tips)){
                holder.cz_cornerMark.setText(bean.tips);
            }else{
                holder.cz_cornerMark.setVisibility(View.GONE);
            }
            // The icon is square at a sixth of the screen width, for example 120 px on a 720 px
            // wide screen.
            holder.cz_img.setLayoutParams(new LinearLayout.LayoutParams(AcpConfig.S_scrWidth / 6, AcpConfig.S_scrWidth / 6));

            return convertView;
        }
    }

    /**
     * Caches one grid item's child views together with that item's original corner tag colors.
     */
    static class ViewHolder {
        ImageView cz_img;
        TextView cz_name;
        TextView cz_cornerMark;
        ColorStateList cornerMarkColors;
    }
}
