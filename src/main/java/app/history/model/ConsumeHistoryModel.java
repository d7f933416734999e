/*
 * Epoxy model for one consumption history row, drawn with item_consume_history, carrying title,
 * amount and time strings that BaseHistoryModel copies into a HistoryHolder. Setters call I()
 * before each write and return the model for chaining; w adds the model to the controller through
 * addInternal and then calls x with the same controller. equals and hashCode cover the three
 * strings, and equals also requires all four listener fields on the other model to be null. The
 * two bind hooks pass M a message and the position, one before binding and one after it.
 */
package app.history.model;

import com.cysatix.live.R;

import e.b.a.e0_2;
import e.b.a.g0_2;
import e.b.a.h0_2;
import e.b.a.i0_2;
import e.b.a.s;
import e.b.a.u;
import e.b.a.v;

public class ConsumeHistoryModel extends BaseHistoryModel implements v, ConsumeHistoryModelBuilder {
    /**
     * These listener fields are not assigned in the shown code; equals only checks that the other
     * model's are null.
     */
    public  e0_2<ConsumeHistoryModel, HistoryHolder> boundListener;
    public  g0_2<ConsumeHistoryModel, HistoryHolder> unboundListener;
    public  i0_2<ConsumeHistoryModel, HistoryHolder> visibilityChangedListener;
    public  h0_2<ConsumeHistoryModel, HistoryHolder> visibilityStateChangedListener;

    @Override
    public e.b.a.q O() {
        // Returns a fresh HistoryHolder, whose view references are filled when a is called with
        // the row view.
        return new HistoryHolder();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConsumeHistoryModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ConsumeHistoryModel consumeHistoryModel = (ConsumeHistoryModel) obj;
        // Any listener set on the other model makes the result false; otherwise titleStr, moneyStr
        // and logTime must each match, with two nulls counting as equal.
        if ((1 == (consumeHistoryModel.boundListener == null ? 1 : 0)) && (1 == (consumeHistoryModel.unboundListener == null ? 1 : 0)) && (1 == (consumeHistoryModel.visibilityChangedListener == null ? 1 : 0)) && (1 == (consumeHistoryModel.visibilityStateChangedListener == null ? 1 : 0))) {
            String str = this.titleStr;
            if (str == null ? consumeHistoryModel.titleStr != null : !str.equals(consumeHistoryModel.titleStr)) {
                return false;
            }
            String str2 = this.moneyStr;
            if (str2 == null ? consumeHistoryModel.moneyStr != null : !str2.equals(consumeHistoryModel.moneyStr)) {
                return false;
            }
            String str3 = this.logTime;
            String str4 = consumeHistoryModel.logTime;
            if (str3 == null ? str4 != null : !str3.equals(str4)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Listeners add zero; with super.hashCode() 0, moneyStr "b" (hash 98) and the others null,
        // the result is 98 * 31 = 3038.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        String str = this.titleStr;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.moneyStr;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.logTime;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public void i(Object obj, int i) {
        // Runs after binding, passing the position and the message for changes made during the
        // bind call.
        M("The model was changed during the bind call.", i);
    }

    @Override
    public void t(u viewHolder, Object obj, int i) {
        M("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        StringBuilder sb = e.c.c.a.a.n("ConsumptHistoryFragment$ConsumeHistoryViewModel_{titleStr=");
        sb.append(this.titleStr);
        sb.append(", moneyStr=");
        sb.append(this.moneyStr);
        sb.append(", logTime=");
        sb.append(this.logTime);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public void w(e.b.a.n controller) {
        // addInternal adds the model before x runs with the same controller, so x sees a model
        // that is already added.
        controller.addInternal(this);
        x(controller);
    }

    @Override
    public ConsumeHistoryModelBuilder setMoneyStr(String str) {
        // I() runs before each field is written, so it runs while the old value is still in place.
        I();
        this.moneyStr = str;
        return this;
    }

    @Override
    public ConsumeHistoryModelBuilder setLogTime(String str) {
        I();
        this.logTime = str;
        return this;
    }

    @Override
    public ConsumeHistoryModelBuilder setTitleStr(String str) {
        I();
        this.titleStr = str;
        return this;
    }

    @Override
    public ConsumeHistoryModelBuilder ids(Number... numbers) {
        // All the numbers together become one id, so two rows need different sequences to avoid
        // sharing an id.
        super.F(numbers);
        return this;
    }

    @Override
    public s D(long j) {
        super.D(j);
        return this;
    }

    @Override
    public void L(Object obj) {
        HistoryHolder historyHolder = (HistoryHolder) obj;
    }

    @Override
    public void L(e.b.a.q holder) {
        HistoryHolder historyHolder = (HistoryHolder) holder;
    }

    @Override
    public int B() {
        return R.layout.item_consume_history;
    }
}
