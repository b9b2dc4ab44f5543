/*
 * Holds references to the twelve child views of a drink card row, looked up once in the
 * constructor so binding code reads fields instead of searching the view tree each time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.ui.holder.BaseViewHolder;

public class DrinkCardViewHolder extends BaseViewHolder {
    public LinearLayout contentLayout;
    public ImageView iconImage;
    public TextView contentText;
    public LinearLayout textLayout;
    public ImageView largeIconImage;
    public TextView subtitleText;
    public LinearLayout footerLayout;
    public TextView durationText;
    public TextView titleText;
    public TextView timeText;
    public TextView detailText;
    public TextView countText;

    public DrinkCardViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when an id is absent from itemView's tree, leaving that field
        // null; a view of another class at that id makes the cast throw ClassCastException.
        contentLayout = (LinearLayout) itemView.findViewById(2131821474);
        iconImage = (ImageView) itemView.findViewById(2131821479);
        contentText = (TextView) itemView.findViewById(2131821476);
        textLayout = (LinearLayout) itemView.findViewById(2131821475);
        largeIconImage = (ImageView) itemView.findViewById(2131821480);
        subtitleText = (TextView) itemView.findViewById(2131821478);
        footerLayout = (LinearLayout) itemView.findViewById(2131821432);
        durationText = (TextView) itemView.findViewById(2131821433);
        // Unlike the literal ids around it, title and time come from the R classes of two
        // different packages; both must name views present in this row's layout.
        titleText = (TextView) itemView.findViewById(com.b2c1919.app.R.id.title);
        timeText = (TextView) itemView.findViewById(com.biz.http.R.id.time);
        detailText = (TextView) itemView.findViewById(2131821434);
        countText = (TextView) itemView.findViewById(2131821473);
    }
}
