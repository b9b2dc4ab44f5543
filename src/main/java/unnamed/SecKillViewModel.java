/*
 * Loads the SecKill session list and turns it into tabs. loadSecKill submits the request; a
 * response reaches handleSecKillInfo through SecKillInfoConsumer, failures reach handleError
 * through SecKillErrorConsumer. handleSecKillInfo stores the response, builds one tab per session
 * with a status and start time, marks at most one tab current, then pushes ads and tabs into two
 * BehaviorSubjects read through the getters.
 */
package unnamed;

import com.b2c1919.app.model.SecKillModel;
import com.b2c1919.app.model.entity.AdsInfo;
import com.b2c1919.app.model.entity.SecKillInfo;
import com.b2c1919.app.model.entity.SecKillItemInfo;
import com.b2c1919.app.model.entity.SecKillTabInfo;
import com.biz.http.HttpErrorException;
import com.biz.util.TimeUtil;

import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class SecKillViewModel extends BasePresenter {
  public SecKillInfo secKillInfo;
  private List<SecKillTabInfo> tabs;

  /**
   * BehaviorSubjects keep their latest value, so a view that subscribes after handleSecKillInfo
   * has run still receives the most recent ads and tabs.
   */
  private io.reactivex.subjects.BehaviorSubject<List<AdsInfo>> adsSubject = io.reactivex.subjects.BehaviorSubject.create();
  private io.reactivex.subjects.BehaviorSubject<List<SecKillTabInfo>> tabsSubject = io.reactivex.subjects.BehaviorSubject.create();

  public SecKillViewModel(Object view){
    super(view);
  }

  public void loadSecKill(Action complete){
    submitRequest(toRequestOK(SecKillModel.secKillList()), SecKillInfoConsumer.create(this), SecKillErrorConsumer.create(this), complete);
  }

  /**
   * Throws HttpErrorException when seckillItems is null or empty; secKillInfo is already replaced
   * by then, but tabs and both subjects keep their previous values.
   */
  void handleSecKillInfo(SecKillInfo info) throws Exception{
    this.secKillInfo = info;
    if(secKillInfo.seckillItems == null || secKillInfo.seckillItems.size() == 0){
      throw new HttpErrorException("当前没有秒杀");
    }
    tabs = new ArrayList<>();
    int i = 0;
    List<SecKillTabInfo> currentList = new ArrayList<>();
    for(; i < secKillInfo.seckillItems.size(); i++){
      SecKillTabInfo tabInfo = new SecKillTabInfo();
      tabs.add(tabInfo);
      SecKillItemInfo itemInfo = secKillInfo.seckillItems.get(i);
      tabInfo.itemInfo = itemInfo;
      // residueTime 0 with residueEnd above 1000 is PROCESS and a current candidate, residueTime 0
      // with residueEnd 1000 or less is ENDED, any nonzero residueTime is SOON. Example: (0, 5000)
      // gives PROCESS, (0, 800) ENDED, (3600, 9000) SOON.
      if(itemInfo.residueTime == 0 && itemInfo.residueEnd > 1000){
        tabInfo.isCurrent = true;
        tabInfo.status = SecKillTabInfo.SecKillStatus.PROCESS;
        currentList.add(tabInfo);
      }
      else if (itemInfo.residueTime == 0 && itemInfo.residueEnd <= 1000) {
        tabInfo.status = SecKillTabInfo.SecKillStatus.ENDED;
      }
      else {
        tabInfo.status = SecKillTabInfo.SecKillStatus.SOON;
      }
      tabInfo.time = TimeUtil.format(itemInfo.startDate, "HH:mm");
    }
    // nothing running: the first upcoming session becomes the current tab
    if(currentList.size() == 0){
      for(i = 0; i < tabs.size(); i++){
        SecKillTabInfo tabInfo = tabs.get(i);
        if(tabInfo.status == SecKillTabInfo.SecKillStatus.SOON){
          tabInfo.isCurrent = true;
          break;
        }
      }
    }
    // several running: only the last one stays current
    if(currentList.size() > 1){
      for(i = 0; i < currentList.size();i++){
        SecKillTabInfo tabInfo = currentList.get(i);
        if(i != currentList.size()-1){
          tabInfo.status = SecKillTabInfo.SecKillStatus.STARTED;
          tabInfo.isCurrent = false;
        }
        else {
          tabInfo.status = SecKillTabInfo.SecKillStatus.PROCESS;
          tabInfo.isCurrent = true;
        }
      }
    }
    // A null ads list becomes an empty list, so subscribers of the ads subject always get a
    // non-null list; ads are published before tabs.
    if(secKillInfo.ads == null){
      secKillInfo.ads = new ArrayList<>();
    }
    adsSubject.onNext(secKillInfo.ads);
    tabsSubject.onNext(tabs);
  }

  void handleError(Throwable error) throws Exception{
    throwError(error);
  }

  public List<SecKillTabInfo> getTabs() {
    return tabs;
  }

  public io.reactivex.subjects.BehaviorSubject<List<AdsInfo>> getAdsSubject() {
    return adsSubject;
  }

  public io.reactivex.subjects.BehaviorSubject<List<SecKillTabInfo>> getTabsSubject() {
    return tabsSubject;
  }
}
