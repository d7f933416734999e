package app.history.model;

import com.cysatix.live.R;
import com.cysatix.live.init.me.RechargeHistoryFragment;

import e.b.a.e0_2;
import e.b.a.g0_2;
import e.b.a.h0_2;
import e.b.a.i0_2;
import e.b.a.s;
import e.b.a.u;
import e.b.a.v;

/**
 * A header row holding the selected int type and the callback fired when the type changes.
 */
public class ChargeHeaderModel extends RechargeHistoryFragment.TypeFilterModel implements v, ChargeHeaderModelBuilder {
    public e0_2<ChargeHeaderModel, RechargeHistoryFragment.TypeFilterHolder> boundListener;
    public g0_2<ChargeHeaderModel, RechargeHistoryFragment.TypeFilterHolder> unboundListener;
    public i0_2<ChargeHeaderModel, RechargeHistoryFragment.TypeFilterHolder> visibilityChangedListener;
    public h0_2<ChargeHeaderModel, RechargeHistoryFragment.TypeFilterHolder> visibilityStateChangedListener;

    @Override
    public e.b.a.q O() {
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
        if ((1 != (chargeHeaderModel.boundListener == null ? 1 : 0)) || (1 != (chargeHeaderModel.unboundListener == null ? 1 : 0)) || (1 != (chargeHeaderModel.visibilityChangedListener == null ? 1 : 0)) || (1 != (chargeHeaderModel.visibilityStateChangedListener == null ? 1 : 0)) || this.type != chargeHeaderModel.type) {
            return false;
        }
        j0.t.b.l<? super Integer, j0.n> listener = this.onTypeChanged;
        j0.t.b.l<? super Integer, j0.n> otherListener = chargeHeaderModel.onTypeChanged;
        if (listener == null ? otherListener != null : !listener.equals(otherListener)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The four "+ 0" terms stand for the listener slots. Example: with super.hashCode() 0,
        // type 2 and a null callback, the result is 2*31 = 62.
        int hashCode = ((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + this.type) * 31;
        j0.t.b.l<? super Integer, j0.n> listener = this.onTypeChanged;
        return hashCode + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public void i(Object obj, int i) {
        M("The model was changed during the bind call.", i);
    }

    @Override
    public void t(u viewHolder, Object obj, int i) {
        M("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        StringBuilder sb = e.c.c.a.a.n("RechargeHistoryFragment$ChargeHistoryHeaderModel_{type=");
        sb.append(this.type);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public void w(e.b.a.n controller) {
        controller.addInternal(this);
        x(controller);
    }

    @Override
    public ChargeHeaderModelBuilder setType(int i) {
        I();
        this.type = i;
        return this;
    }

    @Override
    public ChargeHeaderModelBuilder setOnTypeChanged(j0.t.b.l onTypeChanged) {
        I();
        this.onTypeChanged = onTypeChanged;
        return this;
    }

    @Override
    public ChargeHeaderModelBuilder setText(CharSequence charSequence) {
        super.E(charSequence);
        return this;
    }

    @Override
    public s D(long j) {
        super.D(j);
        return this;
    }

    @Override
    public void L(Object obj) {
        RechargeHistoryFragment.TypeFilterHolder typeFilterHolder = (RechargeHistoryFragment.TypeFilterHolder) obj;
    }

    @Override
    public void L(e.b.a.q holder) {
        RechargeHistoryFragment.TypeFilterHolder typeFilterHolder = (RechargeHistoryFragment.TypeFilterHolder) holder;
    }

    @Override
    public int B() {
        return R.layout.item_charge_header;
    }
}
