package app.gift.send;

import android.view.View;

import com.cysatix.live.R;

import e.b.a.e0_2;
import e.b.a.g0_2;
import e.b.a.h0_2;
import e.b.a.i0_2;
import e.b.a.q;
import e.b.a.s;
import e.b.a.u;
import e.b.a.v;

import j0.n;
import j0.t.b.l;

/**
 * Concrete gift model. Every field setter calls I() before writing, and equals and hashCode cover
 * the bound fields.
 */
public class PresentItemViewModel extends PresentItemModel implements v, PresentItemModelBuilder {
    public e0_2<PresentItemViewModel, PresentItemModel.GiftItemHolder> bindListener;
    public g0_2<PresentItemViewModel, PresentItemModel.GiftItemHolder> unbindListener;
    public i0_2<PresentItemViewModel, PresentItemModel.GiftItemHolder> visibilityChangedListener;
    public h0_2<PresentItemViewModel, PresentItemModel.GiftItemHolder> visibilityStateChangedListener;

    @Override // e.b.a.s
    public s D(long j) {
        super.D(j);
        return this;
    }

    @Override // e.b.a.t
    public void L(Object obj) {
        PresentItemModel.GiftItemHolder giftItemHolder = (PresentItemModel.GiftItemHolder) obj;
    }

    @Override // e.b.a.t
    public q O() {
        // Each call makes a fresh holder; its views stay unset until a() runs.
        return new PresentItemModel.GiftItemHolder();
    }

    @Override // e.b.a.t
    public void L(q holder) {
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setDescription(CharSequence charSequence) {
        // The description goes to E() and is not among the fields compared in equals.
        super.E(charSequence);
        return this;
    }

    public boolean equals(Object obj) {
        String str;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PresentItemViewModel) || !super.equals(obj)) {
            return false;
        }
        PresentItemViewModel presentItemViewModel = (PresentItemViewModel) obj;
        // Listeners are compared for presence only: two different non-null bind listeners still
        // count as equal.
        if ((this.bindListener == null) != (presentItemViewModel.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (presentItemViewModel.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (presentItemViewModel.visibilityChangedListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (presentItemViewModel.visibilityStateChangedListener == null) || ((str = this.giftId) != null ? !str.equals(presentItemViewModel.giftId) : presentItemViewModel.giftId != null)) {
            return false;
        }
        Integer num = this.price;
        if (num != null ? !num.equals(presentItemViewModel.price) : presentItemViewModel.price != null) {
            return false;
        }
        String str3 = this.title;
        if (str3 != null ? !str3.equals(presentItemViewModel.title) : presentItemViewModel.title != null) {
            return false;
        }
        if (this.selected != presentItemViewModel.selected) {
            return false;
        }
        // clickListener uses its own equals, so a listener recreated for each build makes the
        // models differ unless its equals says otherwise.
        l<? super View, n> lVar = this.clickListener;
        l<? super View, n> lVar2 = presentItemViewModel.clickListener;
        if (lVar != null) {
            return lVar.equals(lVar2);
        }
        return lVar2 == null;
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setClickListener(l lVar) {
        I();
        this.clickListener = lVar;
        return this;
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setTitle(String str) {
        I();
        this.title = str;
        return this;
    }

    /**
     * The four listener slots add 0 whether set or not, so models that equals treats as equal
     * still hash alike. selected=true adds 31 to the result.
     */
    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        String str = this.giftId;
        int hashCode2 = ((((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (str != null ? str.hashCode() : 0)) * 31 + (this.price != null ? this.price.hashCode() : 0)) * 31 + (this.title != null ? this.title.hashCode() : 0);
        int i = this.selected ? 1 : 0;
        return ((((hashCode2 * 31) + i) * 31) + (this.clickListener != null ? this.clickListener.hashCode() : 0)) + 0;
    }

    @Override // e.b.a.v
    public void i(Object obj, int i) {
        // This callback and t() differ only in the message passed to M() with the position.
        M("The model was changed during the bind call.", i);
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setSelected(boolean z) {
        I();
        this.selected = z;
        return this;
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setGiftId(String str) {
        I();
        this.giftId = str;
        return this;
    }

    @Override // e.b.a.v
    public void t(u uVar, Object obj, int i) {
        M("The model was changed between being added to the controller and being bound.", i);
    }

    public String toString() {
        // Output looks like "PresentItemViewModel_{giftId=x, price=50, title=null, select=false}"
        // followed by super's text; the field shows as "select".
        StringBuilder builder = e.c.c.a.a.n("PresentItemViewModel_{giftId=");
        builder.append(this.giftId);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", select=");
        builder.append(this.selected);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override // app.gift.send.PresentItemModelBuilder
    public PresentItemModelBuilder setPrice(Integer num) {
        I();
        this.price = num;
        return this;
    }

    @Override // e.b.a.s
    public void w(e.b.a.n controller) {
        // The model is added to the controller before x() runs.
        controller.addInternal(this);
        x(controller);
    }

    @Override // e.b.a.s
    public int B() {
        // The holder's a() expects giftView, giftPrice and giftName in this layout.
        return R.layout.item_panel_gift;
    }
}
