/*
 * Registers the fzx routes. Login decodes the Base64 password, compares it with the user's fzx
 * password and stores a fresh UUID token in fzxTokens. Every other route resolves that token
 * through student, so login must come first. A task row's score, total and status (2 when any
 * answer is missing or differs from the right one, else 1) are derived from its questions.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend STAND-IN (see {@link Server}): the 辅助线 (fzx) host,
 * http://fzx.lessons.example:83/ : login with the account's 辅助线 password (sent Base64),
 * the student's tasks (paged, "status" 2 = with wrong answers), a task's score and its
 * per-question list, and the answered exam. Its own token, header "token".
 */
class FzxApi {

    static void register(Server s) {
        s.fzx("student/login", r -> {
            Store.User u = r.s.user(r.need("userName", "请输入账号"));
            String password;
            try {
                password = new String(Base64.getDecoder().decode(r.need("password", "请输入密码")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                password = null;
            }
            if (u == null || u.fzxPassword == null || !u.fzxPassword.equals(password)) throw new Server.Fail("账号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            r.s.fzxTokens.put(token, u.userId);
            return Store.m("token", token, "userId", String.valueOf(u.userId), "userName", u.userName,
                    "realName", u.nickName == null ? u.userName : u.nickName);
        });
        s.fzx("task/list", r -> {
            Store.User u = student(r);
            if (!String.valueOf(u.userId).equals(r.get("userStudentId"))) throw new Server.Fail("无权查看该学生的任务");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.Task t : r.s.seed.tasks) {
                Map<String, Object> row = task(r.s, t);
                if (t.userId == u.userId && (r.get("status") == null || r.get("status").equals(String.valueOf(row.get("status"))))) all.add(row);
            }
            return Store.page(all, r.num("page", 1), r.num("rows", 10));
        });
        s.fzx("answer/statisticScore", r -> {
            Store.Task t = task(r, "taskId", "studentId");
            Map<String, Object> out = task(r.s, t);
            int right = 0, wrong = 0, part = 0, none = 0;
            for (Store.Question q : t.questions) {
                if (q.answer == null || q.answer.isEmpty()) none++;
                else if (q.answer.equals(q.rightAnswer)) right++;
                else if (q.score > 0) part++;
                else wrong++;
            }
            out.putAll(Store.m("rank", t.rank, "classSize", t.classSize, "rightNum", right, "wrongNum", wrong,
                    "halfNum", part, "noAnswerNum", none));
            return out;
        });
        s.fzx("answer/statisticList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Question q : task(r, "lessonTaskId", "lessonTaskStudentId").questions) out.add(question(q));
            return out;
        });
        s.fzx("answer/examInfo", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Question q : task(r, "lessonTaskId", "lessonTaskStudentId").questions) {
                Map<String, Object> row = question(q);
                row.putAll(Store.m("type", 1, "examText", q.examText, "examTemplateId", 1, "examList", new ArrayList<>()));
                out.add(row);
            }
            return Store.m("examAnswerList", out);
        });
    }

    private static Store.User student(Server.Req r) {
        if (r.token == null) throw new Server.Fail(Server.Fail.MISSING, "请先登录辅助线");
        Integer id = r.s.fzxTokens.get(r.token);
        if (id == null) throw new Server.Fail(Server.Fail.LOST, "登录已失效，请重新登录");
        return r.s.user(id);
    }

    /** The logged-in student's task named by its task id and task-student id. */
    private static Store.Task task(Server.Req r, String taskKey, String studentKey) {
        Store.User u = student(r);
        for (Store.Task t : r.s.seed.tasks) {
            if (t.userId == u.userId && String.valueOf(t.lessonTaskId).equals(r.get(taskKey))
                    && String.valueOf(t.lessonTaskStudentId).equals(r.get(studentKey))) return t;
        }
        throw new Server.Fail("任务不存在");
    }

    private static Map<String, Object> task(Store s, Store.Task t) {
        int score = 0, total = 0;
        boolean wrong = false;
        for (Store.Question q : t.questions) {
            score += q.score;
            total += q.point;
            wrong |= q.answer == null || !q.answer.equals(q.rightAnswer);
        }
        return Store.m("lessonTaskId", t.lessonTaskId, "lessonTaskStudentId", t.lessonTaskStudentId, "name", t.name,
                "subjectName", t.subjectName, "status", wrong ? 2 : 1, "createTime", Store.date(s.at(t.day, "08:00")),
                "score", score, "totalScore", total, "questionNum", t.questions.size());
    }

    private static Map<String, Object> question(Store.Question q) {
        return Store.m("questionNo", q.no, "questionType", q.type, "point", q.point, "score", q.score, "answer", q.answer,
                "rightAnswer", q.rightAnswer, "right", q.answer != null && q.answer.equals(q.rightAnswer));
    }
}
