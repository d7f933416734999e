/*
 * Keeps audience-filter results keyed by the filter type an evaluator reports, and turns them into
 * an r0 message. It starts either empty with enabled true, or from stored state with enabled false
 * and each stored value wrapped in a one-element list. updateWith merges one FilterEvaluator's
 * results into the two bit sets and the two maps, converting millisecond times to whole seconds.
 * toProto later reads all of that state, plus the id it is given, to build the message.
 */
package app.analytics.internal;

import e.k.a.d.f.e.a1;
import e.k.a.d.f.e.a4;
import e.k.a.d.f.e.h4;
import e.k.a.d.f.e.i4;
import e.k.a.d.f.e.q2;
import e.k.a.d.f.e.q8;
import e.k.a.d.f.e.r0;
import e.k.a.d.f.e.s0;
import e.k.a.d.f.e.z0;
import app.analytics.internal.j9;
import app.analytics.internal.r;
import app.analytics.internal.t9;
import app.analytics.internal.u9;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AudienceState {
    /**
     * Set true by the empty constructor and false by the restoring one; toProto copies it into zzg
     * together with flag bit 8.
     */
    public boolean enabled;
    public BitSet setFlags;
    public BitSet valueFlags;
    /**
     * Per filter type, the largest lastTimestamp seen, in whole seconds; updateWith never lowers a
     * stored value.
     */
    public Map<Integer, Long> timestamps;
    /**
     * Per filter type, a list of timestamp values in whole seconds; toProto sorts each list in
     * place before copying it.
     */
    public Map<Integer, List<Long>> values;
    /**
     * Assigned only by the restoring constructor; toProto attaches it through r0.t only when it is
     * not null.
     */
    public z0 summary;
    public String appId;
    public final u9 owner;

    public AudienceState(u9 owner, String appId, t9 accessMarker) {
        this.owner = owner;
        this.appId = appId;
        this.enabled = true;
        this.setFlags = new BitSet();
        this.valueFlags = new BitSet();
        this.timestamps = new e0.f.a();
        this.values = new e0.f.a();
    }

    /**
     * Merges one evaluator's results for its filter type; any evaluator field that is null leaves
     * the matching state unchanged.
     */
    public final void updateWith(FilterEvaluator evaluator) {
        int filterType = evaluator.getFilterType();
        Boolean currentValue = evaluator.currentValue;
        if (currentValue != null) {
            this.valueFlags.set(filterType, currentValue.booleanValue());
        }
        Boolean pendingValue = evaluator.pendingValue;
        if (pendingValue != null) {
            this.setFlags.set(filterType, pendingValue.booleanValue());
        }
        // Integer division truncates: 1999 ms gives 1 s, which replaces a stored 0 s but not a
        // stored 1 s, since only a strictly greater value is written.
        if (evaluator.lastTimestamp != null) {
            Long previous = this.timestamps.get(filterType);
            long seconds = evaluator.lastTimestamp.longValue() / 1000;
            if (previous == null || seconds > previous.longValue()) {
                this.timestamps.put(filterType, Long.valueOf(seconds));
            }
        }
        // The value list is only created or touched when the evaluator carries a timestamp.
        if (evaluator.timestamp == null) {
            return;
        }
        List<Long> list = this.values.get(filterType);
        if (list == null) {
            list = new ArrayList<>();
            this.values.put(filterType, list);
        }
        // A negative evaluator empties the list first, so the value added below becomes its only
        // entry.
        if (evaluator.isNegative()) {
            list.clear();
        }
        // With q8.a() true and the r.h0 setting on for appId, hasFlag() also empties the list, and
        // further down a value already present is not added again; otherwise every call appends,
        // duplicates included.
        if (q8.a() && this.owner.a_4.g.v(this.appId, r.h0) && evaluator.hasFlag()) {
            list.clear();
        }
        if (!q8.a() || !this.owner.a_4.g.v(this.appId, r.h0)) {
            list.add(Long.valueOf(evaluator.timestamp.longValue() / 1000));
            return;
        }
        long seconds = evaluator.timestamp.longValue() / 1000;
        if (list.contains(seconds)) {
            return;
        }
        list.add(Long.valueOf(seconds));
    }

    /**
     * Builds the r0 message for the given id. Before each write to a builder's b, the code checks
     * c; when c is set it calls n() and clears c, and this check is repeated for every builder
     * below.
     */
    public final r0 toProto(int id) {
        List<s0> timestampList;
        List<a1> valueList;
        a4.b builder = (r0.a) r0.zzh.q();
        if (builder.c) {
            builder.n();
            builder.c = false;
        }
        r0 result = (r0) builder.b;
        int flags = result.zzc | 1;
        result.zzc = flags;
        result.zzd = id;
        boolean enabled = this.enabled;
        result.zzc = flags | 8;
        result.zzg = enabled;
        z0 summary = this.summary;
        if (summary != null) {
            if (builder.c) {
                builder.n();
                builder.c = false;
            }
            r0.t((r0) builder.b, summary);
        }
        // The rebuilt summary holds both bit sets converted by j9.B, one s0 entry per timestamps
        // key and one a1 entry per values key.
        z0.a summaryBuilder = (z0.a) z0.zzg.q();
        summaryBuilder.r(j9.B(this.setFlags));
        summaryBuilder.q(j9.B(this.valueFlags));
        if (this.timestamps == null) {
            timestampList = null;
        } else {
            timestampList = new ArrayList<>(this.timestamps.size());
            for (Integer key : this.timestamps.keySet()) {
                int intValue = key.intValue();
                a4.b entryBuilder = (s0.a) s0.zzf.q();
                if (entryBuilder.c) {
                    entryBuilder.n();
                    entryBuilder.c = false;
                }
                s0 entry = (s0) entryBuilder.b;
                int entryFlags = entry.zzc | 1;
                entry.zzc = entryFlags;
                entry.zzd = intValue;
                long longValue = this.timestamps.get(Integer.valueOf(intValue)).longValue();
                entry.zzc = entryFlags | 2;
                entry.zze = longValue;
                timestampList.add((s0) ((a4) entryBuilder.p()));
            }
        }
        if (summaryBuilder.c) {
            summaryBuilder.n();
            summaryBuilder.c = false;
        }
        z0 timestampSummary = summaryBuilder.b;
        h4<s0> timestampEntries = timestampSummary.zze;
        if (!timestampEntries.b()) {
            timestampSummary.zze = a4.l(timestampEntries);
        }
        q2.g(timestampList, timestampSummary.zze);
        if (this.values == null) {
            valueList = Collections.emptyList();
        } else {
            ArrayList arrayList = new ArrayList(this.values.size());
            for (Integer key : this.values.keySet()) {
                a4.b listBuilder = (a1.a) a1.zzf.q();
                int intValue = key.intValue();
                if (listBuilder.c) {
                    listBuilder.n();
                    listBuilder.c = false;
                }
                a1 valueEntry = (a1) listBuilder.b;
                valueEntry.zzc |= 1;
                valueEntry.zzd = intValue;
                List<Long> entryValues = this.values.get(key);
                if (entryValues != null) {
                    // Sorts the stored list itself, so values stays ordered after this call; for
                    // example [5, 2, 5] becomes [2, 5, 5].
                    Collections.sort(entryValues);
                    if (listBuilder.c) {
                        listBuilder.n();
                        listBuilder.c = false;
                    }
                    a1 sortedEntry = (a1) listBuilder.b;
                    i4 longList = sortedEntry.zze;
                    if (!longList.b()) {
                        sortedEntry.zze = a4.m(longList);
                    }
                    q2.g(entryValues, sortedEntry.zze);
                }
                arrayList.add((a1) ((a4) listBuilder.p()));
            }
            valueList = arrayList;
        }
        if (summaryBuilder.c) {
            summaryBuilder.n();
            summaryBuilder.c = false;
        }
        z0 valueSummary = summaryBuilder.b;
        h4<a1> valueEntries = valueSummary.zzf;
        if (!valueEntries.b()) {
            valueSummary.zzf = a4.l(valueEntries);
        }
        q2.g(valueList, valueSummary.zzf);
        if (builder.c) {
            builder.n();
            builder.c = false;
        }
        r0.s((r0) builder.b, (z0) ((a4) summaryBuilder.p()));
        return (r0) ((a4) builder.p());
    }

    /**
     * Restores state from storage: the bit sets and timestamp map are kept as passed, while each
     * latestValues entry becomes a new list holding that single value, which updateWith can later
     * extend.
     */
    public AudienceState(u9 owner, String appId, z0 summary, BitSet setFlags, BitSet valueFlags, Map<Integer, Long> timestamps, Map<Integer, Long> latestValues, t9 accessMarker) {
        this.owner = owner;
        this.appId = appId;
        this.setFlags = setFlags;
        this.valueFlags = valueFlags;
        this.timestamps = timestamps;
        this.values = new e0.f.a();
        for (Integer key : latestValues.keySet()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(latestValues.get(key));
            this.values.put(key, arrayList);
        }
        this.enabled = false;
        this.summary = summary;
    }
}
