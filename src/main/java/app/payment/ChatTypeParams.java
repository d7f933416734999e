package app.payment;

import app.analytics.ReportScope;

import java.util.Map;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

public final class ChatTypeParams extends j implements l {
    public final Long chatId;
    public final ReportScope type;
    public final long targetUid;

    @Override
    public Object P(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            Long chatId = this.chatId;
            String str;
            // A null chatId becomes "" rather than a missing key, e.g. 42 becomes "42", so chat_id
            // is always a String.
            if (chatId == null || (str = String.valueOf(chatId.longValue())) == null) {
                str = "";
            }
            map.put("chat_id", str);
            // A null type ends in an exception after target_uid and chat_id are already written.
            map.put("type", this.type.name());
            return n.a;
        }
        i.g("$receiver");
        throw null;
    }

    public ChatTypeParams(long j, Long chatId, ReportScope reportScope) {
        super(1);
        this.targetUid = j;
        this.chatId = chatId;
        this.type = reportScope;
    }
}
