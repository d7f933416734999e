/*
 * Epoxy model for the charge history header row, drawn with item_charge_header, holding a type int
 * and an onTypeChanged callback inherited from TypeFilterModel. Builder setters write those fields
 * after calling onMutation, addTo registers the model with a controller, and handlePreBind and
 * handlePostBind check that nothing changed between adding and binding. equals and hashCode depend
 * only on type and the callback, with listener fields acting as a gate, so Epoxy's diffing rebinds
 * a header only when one of those two values changes.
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

public class ChargeHeaderModel extends RechargeHistoryFragment.TypeFilterModel implements GeneratedModel, ChargeHeaderModelBuilder {
    /**
     * None of these four listener fields is assigned in the shown code, but equals reads them on
     * the other model.
     */
    public OnModelBoundListener<ChargeHeaderModel, RechargeHistoryFragment.TypeFilterHolder> boundListener;
    public OnModelUnboundListener<ChargeHeaderModel, RechargeHistoryFragment.TypeFilterHolder> unboundListener;
    public OnModelVisibilityChangedListener<ChargeHeaderModel, RechargeHistoryFragment.TypeFilterHolder> visibilityChangedListener;
    public OnModelVisibilityStateChangedListener<ChargeHeaderModel, RechargeHistoryFragment.TypeFilterHolder> visibilityStateChangedListener;

    @Override
    public RechargeHistoryFragment.TypeFilterHolder createNewHolder(android.view.ViewParent parent) {
        return new RechargeHistoryFragment.TypeFilterHolder();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChargeHeaderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ChargeHeaderModel chargeHeaderModel = (ChargeHeaderModel) obj;
        // Any non-null listener on the other model makes the pair unequal whatever this model
        // holds; with none set, type decides, so headers with types 1 and 2 compare false.
        if ((1 != (chargeHeaderModel.boundListener == null ? 1 : 0)) || (1 != (chargeHeaderModel.unboundListener == null ? 1 : 0)) || (1 != (chargeHeaderModel.visibilityChangedListener == null ? 1 : 0)) || (1 != (chargeHeaderModel.visibilityStateChangedListener == null ? 1 : 0)) || this.type != chargeHeaderModel.type) {
            return false;
        }
        kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> listener = this.onTypeChanged;
        kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> otherListener = chargeHeaderModel.onTypeChanged;
        // Callbacks compare with their own equals, so two separately created lambdas with the same
        // body usually count as different.
        if (listener == null ? otherListener != null : !listener.equals(otherListener)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The four zero terms leave listeners out of the hash; with super.hashCode() 0, type 2 and
        // no callback the result is 2 * 31 = 62.
        int hashCode = ((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + this.type) * 31;
        kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> listener = this.onTypeChanged;
        return hashCode + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        // Runs after binding with the adapter position, so a field changed inside the bind call is
        // reported against that row.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RechargeHistoryFragment$ChargeHistoryHeaderModel_{type=");
        sb.append(this.type);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // super.addTo adds the model, and addWithDebugValidation then registers it for the debug
        // checks that the two bind hooks run.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public ChargeHeaderModelBuilder setType(int i) {
        // onMutation runs before the write, so Epoxy can check the model may still change before
        // type is replaced.
        onMutation();
        this.type = i;
        return this;
    }

    @Override
    public ChargeHeaderModelBuilder setOnTypeChanged(kotlin.jvm.functions.Function1 onTypeChanged) {
        onMutation();
        this.onTypeChanged = onTypeChanged;
        return this;
    }

    @Override
    public ChargeHeaderModelBuilder setText(CharSequence charSequence) {
        // The text goes to id(), so it becomes the model's id and is not stored for display; two
        // headers given the same text share one id.
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    public void L(Object obj) {
        RechargeHistoryFragment.TypeFilterHolder typeFilterHolder = (RechargeHistoryFragment.TypeFilterHolder) obj;
    }

    @Override
    public void unbind(RechargeHistoryFragment.TypeFilterHolder holder) {
        RechargeHistoryFragment.TypeFilterHolder typeFilterHolder = (RechargeHistoryFragment.TypeFilterHolder) holder;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_charge_header;
    }
}
