/*
 * Loads one bill's detail by id and spreads it over two adapters. The response consumer calls back
 * into handleDetailResponse, which fills the period adapter and the expandable order adapter and
 * then calls the success callback. A non-ok response instead calls success with null and shows the
 * response message as a short toast. Both adapters must be set through their setters before a
 * response arrives.
 */
package unnamed;

import com.b2c1919.app.model.WhiteBarRepayModel;
import com.b2c1919.app.model.entity.PastPeriodInfo;
import com.b2c1919.app.model.entity.WhiteBarBillDetailInfo;
import com.b2c1919.app.ui.whitebar.adapter.WhiteBarDetailBillPeriodAdapter;
import com.b2c1919.app.ui.whitebar.adapter.WhiteBarOrderDetailExpandableListViewAdapter;
import com.b2c1919.app.util.Action1;
import com.biz.http.ResponseJson;
import com.biz.util.ToastUtils;

import java.util.ArrayList;

import io.reactivex.Observable;

public class WhiteBarBillDetailPresenter extends BasePresenter {

  private WhiteBarDetailBillPeriodAdapter periodAdapter;

  private WhiteBarOrderDetailExpandableListViewAdapter orderDetailAdapter;

  public WhiteBarBillDetailPresenter(Object host) {
    super(host);
  }

  public void setPeriodAdapter(WhiteBarDetailBillPeriodAdapter periodAdapter) {
    this.periodAdapter = periodAdapter;
  }

  public void setOrderDetailAdapter(WhiteBarOrderDetailExpandableListViewAdapter orderDetailAdapter) {
    this.orderDetailAdapter = orderDetailAdapter;
  }

  public void loadBillDetail(long id, Action1<WhiteBarBillDetailInfo> success) {
    Observable<ResponseJson<WhiteBarBillDetailInfo>> observable = WhiteBarRepayModel.getWhiteBarBillDetail(id);
    submitRequest(observable,
            WhiteBarBillDetailResponseConsumer.create(this,success)
    );
  }

  void handleDetailResponse(Action1 success, ResponseJson<WhiteBarBillDetailInfo> result) throws Exception {
    if (result.isOk()) {
      // A missing or empty period list is replaced by a new empty list stored on the data itself.
      // This way the adapter, and later readers of getPastPeriodInfos, get a non-null list.
      if(result.data.getPastPeriodInfos()!=null&&result.data.getPastPeriodInfos().size()>0){
        periodAdapter.setPeriods(result.data.getPastPeriodInfos());
      } else {
        ArrayList<PastPeriodInfo> infos = new ArrayList<>();
        result.data.setPastPeriodInfos(infos);
        periodAdapter.setPeriods(result.data.getPastPeriodInfos());
      }
      // The order adapter is filled after the periods and before success runs, so the callback
      // sees both adapters already updated.
      orderDetailAdapter.addBillDetail(result.data);
      success.call(result.data);
    } else {
      // success runs before the toast, with null standing for failure.
      success.call(null);
      ToastUtils.showShort(this.getActivity(), result.msg);
    }
  }


}
