/*
 * Loads, pages and deletes invoices for the list screen. loadInvoices maps the response through
 * InvoiceListDataExtractor and hands the list to the BiConsumer, along with a flag that is true
 * when the list is empty. deleteInvoice turns the delete response into true for its consumer.
 * loadMockInvoices delivers a fake list of ten numbers in the same shape, a list plus an empty
 * flag, after a one-second delay.
 */
package unnamed;

import android.support.annotation.VisibleForTesting;

import com.b2c1919.app.model.InvoiceModel;
import com.b2c1919.app.model.entity.Invoice;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InvoiceListPresenter extends BasePresenter {


    public InvoiceListPresenter(Object activity) {
        super(activity);
    }

    public void loadInvoices(BiConsumer<List<Invoice>, Boolean> consumer){
        submitRequestThrowError(InvoiceModel.loadData().map(InvoiceListDataExtractor.getInstance()),
                ListResultConsumer.create(consumer));
    }

    /**
     * The invoice list comes in one response (loadInvoices), so there is no next page: the
     * consumer gets an empty list and false, which turns loading more off.
     */
    public void loadMoreInvoices(BiConsumer<List<Invoice>, Boolean> consumer) {
        try {
            consumer.accept(new ArrayList<Invoice>(), false);
        } catch (Exception e) {
            // A failure thrown by the consumer goes to throwError instead of propagating to the
            // caller.
            throwError(e);
        }
    }

    public void deleteInvoice(long id, Consumer<Boolean> consumer){
        submitRequestThrowError(InvoiceModel.del(id), DeleteResultConsumer2.create(consumer));
    }


    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public void loadMockInvoices(final BiConsumer<List, Boolean> consumer) {
        submitRequestThrowError(Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> e) throws Exception {
                // Ten values, 11 through 20; maybeClearList may empty the list before it is
                // emitted.
                List<Integer> result = Lists.newArrayList(11, 12 , 13 , 14, 15, 16 , 17 , 18 , 19 , 20);
                maybeClearList(result);
                e.onNext(result);
                e.onComplete();
            }
        }).delay(1,TimeUnit.SECONDS)
                .map(new Function<List, List>(){

                    @Override
                    public List<Integer> apply(List list) throws Exception {
                        return nonNull(list);
                    }


                    public List nonNull(List list){
                        // A null list is replaced by an empty one, so acceptList can call isEmpty
                        // without a null check.
                        return list == null ? new ArrayList<>():list;
                    }

                }), new Consumer<List>(){

            @Override
            public void accept(List integers) throws Exception {
                acceptList(integers);
            }

            public void acceptList(List<Integer> integers) throws Exception {
                // The flag is true only for an empty list, for example after maybeClearList has
                // cleared it.
                consumer.accept(integers, integers.isEmpty());
            }
        });
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private void maybeClearList(List<Integer> list){
        // Math.random lies in [0, 1), so the rounded value is 0 or 1, each about half the time; on
        // 1 the mock list is emptied, which exercises the empty case.
        long random = Math.round(Math.random());
        if(random == 1) {
            list.clear();
        }
    }

}
