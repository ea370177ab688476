/*
 * Splits a flat list of emoticon keys into pages of up to 20 and serves each page to a ViewPager
 * as a GridView. The constructor also builds one 10dp indicator dot per page into the caller's
 * container and selects the first one; the dot list is public and nothing in this adapter changes
 * the selection afterwards. Each page's grid adapter appends a trailing delete cell. Every tap, on
 * an emoticon or on delete, reaches the shared KeyClickListener as a string key, and each cell's
 * bitmap is decoded when that cell is bound.
 */
package com.cysabex.widget.find.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.tool.EmotionUtil;
import com.velteren.common.util.image.ImageDealTool;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindFaTieUI;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

// PagerAdapter for each emoticons page
public class EmoticonsPagerAdapter extends PagerAdapter
{
    private FindFaTieUI.KeyClickListener mListener;
    private ArrayList<String> emoticons;
    private Context context;
    public ArrayList<View> emotions_indicators;
    private final static int NO_OF_EMOTICONS_PER_PAGE = 20;

    public EmoticonsPagerAdapter( Context context, ArrayList<String> emoticons,
  		  							FindFaTieUI.KeyClickListener listener, LinearLayout ll_indicator_container )
    {
        this.emoticons = emoticons;
        this.mListener = listener;
        this.context = context;

        // Page count rounds up, so 45 emoticons give ceil(2.25) = 3 pages and dots; getCount
        // repeats the same formula so dots and pages line up.
        int pageNum = (int) Math.ceil( emoticons.size()/20.0 );

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        LinearLayout linearLayout = new LinearLayout( context );
        linearLayout.setOrientation( LinearLayout.HORIZONTAL );

        int leftMargin = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics() );
        params.leftMargin = leftMargin;

        emotions_indicators = new ArrayList<>();
        for( int i = 0; i < pageNum; i++ )
        {
            TextView tv = new TextView( context );
            int width = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics() );
            tv.setWidth(width);
            int height = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics() );
            tv.setHeight(height);

            tv.setBackgroundResource( R.drawable.find_emotion_indicator_bg );
            // The first dot has no margin, and every later dot gets the 20dp left margin, so the
            // margin only separates dots from each other.
            if( i == 0 )
                linearLayout.addView( tv );
            else
                linearLayout.addView( tv, params );

            emotions_indicators.add( tv );
        }

        ll_indicator_container.addView( linearLayout );

        // Needs at least one emoticon, because an empty list creates no dots and get(0) throws
        // IndexOutOfBoundsException.
        emotions_indicators.get( 0 ).setSelected( true );
    }

    @Override
    public int getCount()
    {
        return (int) Math.ceil( emoticons.size()/20.0 );
    }


    @Override
    public Object instantiateItem( View collection, int position )
    {
        View layout = View.inflate( context, R.layout.find_emoticons_grid, null );

        // Page 2 with 45 keys copies indices 40 to 44, so its grid shows five emoticons plus the
        // delete cell.
        int initialPosition = position*20;
        ArrayList<String> emoticonsInAPage = new ArrayList<String>();
        for( int i = initialPosition; i < (initialPosition+20) && i < (emoticons).size(); i++ )
        {
            emoticonsInAPage.add( emoticons.get( i ) );
        }

        GridView grid = (GridView) layout.findViewById( R.id.emoticons_grid );
        grid.setClickable(false);
        // A fully transparent selector hides the grid's default press highlight.
        grid.setSelector(new ColorDrawable(0x00000000));
        EmoticonsGridAdapter adapter = new EmoticonsGridAdapter( emoticonsInAPage, position, mListener );
        grid.setAdapter( adapter );

        ((ViewPager) collection).addView( layout );

        // The inflated layout is itself the page key, matched by identity in isViewFromObject and
        // removed by destroyItem.
        return layout;
    }

    @Override
    public void destroyItem( View collection, int position, Object view )
    {
        ((ViewPager) collection).removeView( (View) view );
    }

    @Override
    public boolean isViewFromObject( View view, Object object )
    {
        return view == object;
    }



    /**
     * Grid adapter for one page, where cells 0 to n-1 show that page's keys and cell n is the
     * delete cell.
     */
    public class EmoticonsGridAdapter extends BaseAdapter
    {
        private ArrayList<String> emotionKeys;
        private int pageNumber;
        FindFaTieUI.KeyClickListener mListener;

        public EmoticonsGridAdapter( ArrayList<String> emotionKeys, int pageNumber, FindFaTieUI.KeyClickListener listener )
        {
            this.emotionKeys = emotionKeys;
            this.pageNumber = pageNumber;
            this.mListener = listener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if( convertView == null )
            {
                convertView = View.inflate( context, R.layout.find_emoticons_item, null );
            }
            String s;
            // Positions past the keys map to the "[delete]" sentinel, which getImage draws with
            // the delete drawable and which the listener receives like any other key.
            if(position < emotionKeys.size())
                s = emotionKeys.get( position );
            else
                s = "[delete]";

            ImageView image = (ImageView) convertView.findViewById( R.id.item );
            image.setImageBitmap( getImage( s ) );
            // The listener is attached again on every bind, so a recycled cell reports its current
            // key rather than the one it first showed.
            final String key = s;
            image.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick( View view )
                {
                        mListener.keyClickedIndex( key );
                }
            });
            return convertView;
        }

        @Override
        public int getCount()
        {
            // The extra cell is the delete button, so a full page of 20 keys gives 21 cells.
            return emotionKeys.size() + 1;
        }

        @Override
        public String getItem( int position )
        {
            return position < emotionKeys.size() ? emotionKeys.get( position ) : "[delete]";
        }

        @Override
        public long getItemId( int position )
        {
            return position;
        }

        public int getPageNumber()
        {
            return pageNumber;
        }

        private Bitmap getImage(String key)
        {
            Bitmap bitmap = null;
            if("[delete]".equals(key))
            {
                int resource = R.drawable.find_fatie_emotion_delete;
                bitmap = BitmapFactory.decodeResource(context.getResources(), resource);
            }
            else
            {
                ArrayMap<String, Integer> emotionsMap = EmotionUtil.getEmotionsMap();
                // ArrayMap.get returns null for an unknown key, and unboxing that null throws
                // NullPointerException, so every key must be present in EmotionUtil's map.
                int resource = emotionsMap.get(key);
                // The bitmap is requested at 30dp by 30dp in RGB_565 on each getView call, with no
                // caching here.
                bitmap = ImageDealTool.compressImageRGB(context, UiTool.dpToPx(context, 30), UiTool.dpToPx(context, 30), resource, Bitmap.Config.RGB_565);
            }
            return bitmap;
        }
    }
}
