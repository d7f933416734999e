/*
 * Epoxy model for one charge history row, drawn with item_charge_history, carrying type, title,
 * amount and time strings set through chained builder setters. Each setter calls onMutation before
 * writing, and addTo registers the model so the pre- and post-bind hooks can report changes made
 * after adding or during binding. equals and hashCode cover the four strings, so Epoxy's diffing
 * rebinds a row only when one of them differs, and equals also requires all four listener fields
 * on the other model to be null. The id comes from ids, built from one or more numbers.
 */
package app.history.model;

import com.cysatix.live.R;
import com.cysatix.live.init.me.RechargeHistoryFragment;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ChargeHistoryModel extends RechargeHistoryFragment.ChargeLogModel implements GeneratedModel, ChargeHistoryModelBuilder {
    /**
     * No shown code assigns these listeners; equals treats any set one on the other model as a
     * difference.
     */
    public OnModelBoundListener<ChargeHistoryModel, RechargeHistoryFragment.ChargeLogHolder> boundListener;
    public OnModelUnboundListener<ChargeHistoryModel, RechargeHistoryFragment.ChargeLogHolder> unboundListener;
    public OnModelVisibilityChangedListener<ChargeHistoryModel, RechargeHistoryFragment.ChargeLogHolder> visibilityChangedListener;
    public OnModelVisibilityStateChangedListener<ChargeHistoryModel, RechargeHistoryFragment.ChargeLogHolder> visibilityStateChangedListener;

    @Override
    public RechargeHistoryFragment.ChargeLogHolder createNewHolder(android.view.ViewParent parent) {
        return new RechargeHistoryFragment.ChargeLogHolder();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChargeHistoryModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ChargeHistoryModel chargeHistoryModel = (ChargeHistoryModel) obj;
        // All four listeners on the other model must be null before any string is compared; one
        // set listener returns false at the end.
        if ((1 == (chargeHistoryModel.boundListener == null ? 1 : 0)) && (1 == (chargeHistoryModel.unboundListener == null ? 1 : 0)) && (1 == (chargeHistoryModel.visibilityChangedListener == null ? 1 : 0)) && (1 == (chargeHistoryModel.visibilityStateChangedListener == null ? 1 : 0))) {
            String str = this.type;
            // Each string check is null-safe: two nulls match, while null against "" does not.
            if (str == null ? chargeHistoryModel.type != null : !str.equals(chargeHistoryModel.type)) {
                return false;
            }
            String str2 = this.titleStr;
            if (str2 == null ? chargeHistoryModel.titleStr != null : !str2.equals(chargeHistoryModel.titleStr)) {
                return false;
            }
            String str3 = this.moneyStr;
            if (str3 == null ? chargeHistoryModel.moneyStr != null : !str3.equals(chargeHistoryModel.moneyStr)) {
                return false;
            }
            String str4 = this.logTime;
            String str5 = chargeHistoryModel.logTime;
            if (str4 == null ? str5 != null : !str4.equals(str5)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The four zero terms keep listeners out of the hash; with super.hashCode() 0, each string
        // then adds its hash and the total is multiplied by 31 before the next one.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        String str = this.type;
        int i = 0;
        // Example: with super.hashCode() 0, type "a" (hash 97) and the other three strings null,
        // the steps give 97 * 31 * 31 * 31 = 2897959.
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.titleStr;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.moneyStr;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.logTime;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        // Called after binding with the position, so a setter called inside bind is reported for
        // that row.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RechargeHistoryFragment$ChargeHistoryViewModel_{type=");
        sb.append(this.type);
        sb.append(", titleStr=");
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
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // super.addTo adds the model first; addWithDebugValidation then registers it for the
        // bind-time state checks.
        addWithDebugValidation(controller);
    }

    @Override
    public ChargeHistoryModelBuilder setMoneyStr(String str) {
        // onMutation runs before each field write so Epoxy can check the model is still open to
        // change.
        onMutation();
        this.moneyStr = str;
        return this;
    }

    @Override
    public ChargeHistoryModelBuilder setLogTime(String str) {
        onMutation();
        this.logTime = str;
        return this;
    }

    @Override
    public ChargeHistoryModelBuilder setTitleStr(String str) {
        onMutation();
        this.titleStr = str;
        return this;
    }

    @Override
    public ChargeHistoryModelBuilder setType(String str) {
        onMutation();
        this.type = str;
        return this;
    }

    @Override
    public ChargeHistoryModelBuilder ids(Number... numbers) {
        // All the numbers together form one id, so rows need distinct number sequences to avoid
        // sharing an id.
        super.id(numbers);
        return this;
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    public void L(Object obj) {
        RechargeHistoryFragment.ChargeLogHolder chargeLogHolder = (RechargeHistoryFragment.ChargeLogHolder) obj;
    }

    @Override
    public void unbind(RechargeHistoryFragment.ChargeLogHolder holder) {
        RechargeHistoryFragment.ChargeLogHolder chargeLogHolder = (RechargeHistoryFragment.ChargeLogHolder) holder;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_charge_history;
    }
}
