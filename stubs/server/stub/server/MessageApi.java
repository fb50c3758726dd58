/*
 * Registers the old-API message and note routes for the token's user. Messages are sorted newest
 * first by day, opening one sets its status to 1, and each delete removes that user's entries
 * whose ids appear in a comma-separated list.
 */
package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend STAND-IN (see {@link Server}): the user's messages (list, detail marks it
 * read, unread count, delete) and notes (list, delete).
 */
class MessageApi {

    static void register(Server s) {
        s.old("app/api/user/queryMsgList", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Message m : Store.page(messages(r.s, u), r.num("currentPage", 1), r.num("pageSize", 20))) {
                out.add(message(r.s, m));
            }
            return Store.m("letterList", out);
        });
        s.old("app/api/user/queryMsgDetail", r -> {
            Store.User u = r.user();
            for (Store.Message m : messages(r.s, u)) {
                if (String.valueOf(m.id).equals(r.get("id"))) {
                    m.status = 1;
                    return Store.m("msgReceive", message(r.s, m));
                }
            }
            throw new Server.Fail("消息不存在");
        });
        s.old("app/api/user/getUnreadMsgCount", r -> {
            int unread = 0;
            for (Store.Message m : messages(r.s, r.user())) if (m.status == 0) unread++;
            return Store.m("unreadMsgCount", unread);
        });
        s.old("app/api/user/deleteMsgByIds", r -> {
            Store.User u = r.user();
            List<String> ids = Arrays.asList(r.need("ids", "请选择要删除的消息").split(","));
            for (Iterator<Store.Message> it = r.s.seed.messages.iterator(); it.hasNext(); ) {
                Store.Message m = it.next();
                if (m.userId == u.userId && ids.contains(String.valueOf(m.id))) it.remove();
            }
            return null;
        });
        s.old("app/api/course/courseNoteAll", r -> {
            Store.User u = r.user();
            List<Store.Note> mine = new ArrayList<>();
            for (Store.Note n : r.s.seed.notes) if (n.userId == u.userId) mine.add(n);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Note n : Store.page(mine, r.num("currentPage", 1), r.num("pageSize", 15))) {
                Store.Course c = r.s.course(n.courseId);
                String kpoint = "";
                for (Store.Lesson l : r.s.lessons(c)) if (l.kpointId == n.kpointId) kpoint = l.name;
                out.add(Store.m("id", n.id, "courseId", n.courseId, "courseName", c.courseName, "kpointId", n.kpointId,
                        "kpointName", kpoint, "content", n.content, "updateTime", r.s.at(n.day, "20:00")));
            }
            return Store.m("courseNoteAllList", out);
        });
        s.old("app/api/course/delNote", r -> {
            Store.User u = r.user();
            List<String> ids = Arrays.asList(r.need("courseNoteIds", "请选择要删除的笔记").split(","));
            for (Iterator<Store.Note> it = r.s.seed.notes.iterator(); it.hasNext(); ) {
                Store.Note n = it.next();
                if (n.userId == u.userId && ids.contains(String.valueOf(n.id))) it.remove();
            }
            return null;
        });
    }

    /** The user's messages, newest first. */
    private static List<Store.Message> messages(Store s, Store.User u) {
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message m : s.seed.messages) if (m.userId == u.userId) mine.add(m);
        mine.sort((a, b) -> b.day - a.day);
        return mine;
    }

    private static Map<String, Object> message(Store s, Store.Message m) {
        return Store.m("id", m.id, "type", m.type, "status", m.status, "title", m.title, "content", m.content,
                "addTime", s.at(m.day, "09:00"));
    }
}
