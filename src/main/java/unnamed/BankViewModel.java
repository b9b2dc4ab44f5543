/*
 * Keeps one BankcardInfo as the form's state. loadBankInfo replaces it with the server's card and
 * pushes each field into its subject. The change consumers write typed text back into the card,
 * and every change recomputes submitEnabled. submit sends the current card and maps an ok reply to
 * true. Because the subjects are BehaviorSubjects, a view that subscribes late still gets the
 * latest values.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.BankcardInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The user's bank card form: the stored card fills the four fields, the inputs update it, and
 * submit saves it. The form's fourth field holds the account name.
 */
public class BankViewModel extends BasePresenter {
    /**
     * Starts empty so the change consumers can write into it before any load finishes; a
     * successful load with data replaces the whole object.
     */
    private BankcardInfo card = new BankcardInfo();

    private final BehaviorSubject<String> name = BehaviorSubject.create();
    private final BehaviorSubject<String> number = BehaviorSubject.create();
    private final BehaviorSubject<String> branchName = BehaviorSubject.create();
    private final BehaviorSubject<String> idNumber = BehaviorSubject.create();
    /**
     * Starts false, so submitting stays off until all four fields are filled.
     */
    private final BehaviorSubject<Boolean> submitEnabled = BehaviorSubject.createDefault(false);

    public BankViewModel(Object host) {
        super(host);
    }

    /**
     * Loads the stored card and shows its values; failures go to throwError.
     */
    public void loadBankInfo() {
        submitRequestThrowError(UserModel.bankcardInfo(), this::onBankInfo);
    }

    /**
     * A reply that is not ok throws, and submitRequestThrowError routes the exception to
     * throwError.
     */
    void onBankInfo(ResponseJson<BankcardInfo> json) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }
        // Null data leaves the card and the fields as they were, e.g. a user without a stored card
        // keeps the empty form.
        if (json.data != null) {
            card = json.data;
            // Null fields become "" because RxJava 2 subjects reject null values.
            name.onNext(card.bankName == null ? "" : card.bankName);
            number.onNext(card.cardNumber == null ? "" : card.cardNumber);
            branchName.onNext(card.subsidiaryBankName == null ? "" : card.subsidiaryBankName);
            // The idNumber subject carries the account name, not an id number.
            idNumber.onNext(card.accountName == null ? "" : card.accountName);
        }
        // Runs even when data is null, so the button state always reflects the current card after
        // a load.
        updateSubmitEnabled();
    }

    public BehaviorSubject<String> getName() {
        return name;
    }

    public BehaviorSubject<String> getNumber() {
        return number;
    }

    public BehaviorSubject<String> getBranchName() {
        return branchName;
    }

    public BehaviorSubject<String> getIdNumber() {
        return idNumber;
    }

    /**
     * True while all four fields are filled.
     */
    public BehaviorSubject<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public Consumer<String> onNameChanged() {
        return text -> {
            // Typed text updates only the card; the name subject is not re-emitted.
            card.bankName = text;
            updateSubmitEnabled();
        };
    }

    public Consumer<String> onNumberChanged() {
        return text -> {
            card.cardNumber = text;
            updateSubmitEnabled();
        };
    }

    public Consumer<String> onBranchNameChanged() {
        return text -> {
            card.subsidiaryBankName = text;
            updateSubmitEnabled();
        };
    }

    public Consumer<String> onIdNumberChanged() {
        return text -> {
            card.accountName = text;
            updateSubmitEnabled();
        };
    }

    private void updateSubmitEnabled() {
        // TextUtils.isEmpty treats null and "" alike, e.g. a loaded card with no branch name keeps
        // submit disabled.
        submitEnabled.onNext(!TextUtils.isEmpty(card.bankName) && !TextUtils.isEmpty(card.cardNumber)
                && !TextUtils.isEmpty(card.subsidiaryBankName) && !TextUtils.isEmpty(card.accountName));
    }

    /**
     * Saves the card; the consumer gets true once the server took it.
     */
    public void submit(Consumer<Boolean> consumer) {
        // map passes each reply through checkSaved, so the consumer only ever gets true, and any
        // failure, including a reply that is not ok, goes to throwError.
        submitRequestThrowError(UserModel.updateBankcard(card).map(this::checkSaved), consumer);
    }

    /**
     * Never returns false; a reply that is not ok throws HttpErrorException instead.
     */
    Boolean checkSaved(ResponseJson<Object> json) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }
        return true;
    }
}
