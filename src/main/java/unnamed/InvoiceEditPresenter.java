/*
 * Holds one Invoice that is being edited, and saves it. The per-field Consumer factories return
 * small wrappers that call back into the package-private setters, so text inputs write the title,
 * tax number, phone, address, bank and account straight into the held invoice. saveInvoice sets
 * the type to company just before sending. The response is then mapped to true or to an
 * HttpErrorException before the consumer sees it.
 */
package unnamed;

import com.b2c1919.app.model.InvoiceModel;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.model.entity.InvoiceTypeEnum;

import io.reactivex.functions.Consumer;

public class InvoiceEditPresenter extends BasePresenter {
    /**
     * Starts as an empty Invoice, so the setters can run before setInvoice is ever called.
     */
    private Invoice invoice = new Invoice();


    public InvoiceEditPresenter(Object activity) {
        super(activity);
    }

    public void saveInvoice(Consumer<Boolean> consumer){
        // Written on every save, replacing whatever type a loaded invoice carried.
        invoice.invoiceType = InvoiceTypeEnum.company;
        submitRequestThrowError(InvoiceModel.save(invoice).map(InvoiceSaveMapper.getInstance()), consumer);
    }

    public Invoice getInvoice() {
        return invoice;
    }

    /**
     * Keeps the caller's object itself, so later field writes change that same invoice.
     */
    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
        this.invoice.id = invoice.id;
    }

    public Consumer<String> invoiceTitleConsumer(){
        return InvoiceTitleConsumer2.create(this);
    }

    void setInvoiceTitle(String name) throws Exception {
        this.invoice.invoiceTitle = name;
    }

    public Consumer<String> taxPayerNumberConsumer(){
        return TaxPayerNumberConsumer2.create(this);
    }

    void setTaxPayerNumber(String number) throws Exception {
        this.invoice.taxPayerNumber = number;
    }

    public Consumer<String> registerMobileConsumer(){
        return RegisterMobileConsumer2.create(this);
    }

    void setRegisterMobile(String mobile) throws Exception {
        this.invoice.registerMobile = mobile;
    }

    void setRegisterAddr(String address) throws Exception {
        this.invoice.registerAddr = address;
    }

    public Consumer<String> registerAddrConsumer(){
        return RegisterAddressConsumer.create(this);
    }

    void setDepositBank(String bank) throws Exception {
        this.invoice.depositBank = bank;
    }

    public Consumer<String> depositBankConsumer(){
        return DepositBankConsumer2.create(this);
    }

    void setDepositAccount(String account) throws Exception {
        this.invoice.depositAccount = account;
    }

    public Consumer<String> depositAccountConsumer(){
        return DepositAccountConsumer2.create(this);
    }
}
