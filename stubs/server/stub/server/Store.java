package stub.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Part of the backend STAND-IN (see {@link Server}): the in-memory store, loaded from the seed file
 * (system property "stub.seed", default stubs/server/seed.json) and reloaded by {@link #reset()}.
 * Dates in the seed are day offsets from today ("day") and a clock time ("time", "HH:mm"), so
 * "today" and "recent" stay true whenever it runs.
 */
public class Store {

    public static class Section {
        int sectionId;
        String sectionName;
        List<Grade> grades;
    }

    public static class Grade {
        int gradeId;
        String gradeName;
    }

    public static class Subject {
        int subjectId, sectionId;
        String subjectName;
    }

    public static class School {
        int schoolId;
        String schoolName;
    }

    public static class User {
        int userId, subjectId, grade, schoolId;
        String userName, password, phone, nickName, email, avatar, sex, fzxPassword;
        List<Integer> courses = new ArrayList<>(), studied = new ArrayList<>();
        /** course id -> name of the lesson last opened in it */
        Map<Integer, String> watched = new HashMap<>();
    }

    public static class Teacher {
        int id;
        String name, subjectName, picPath, education, career;
    }

    public static class Course {
        int courseId, packageType, subjectId, grade, sales;
        String courseName, title, sellType, logo, context;
        double currentPrice, sourcePrice;
        boolean recommend;
        List<Integer> teacherIds = new ArrayList<>(), courseIds = new ArrayList<>();
        List<Chapter> chapters = new ArrayList<>();
    }

    public static class Chapter {
        int kpointId;
        String name;
        List<Lesson> lessons = new ArrayList<>();
    }

    public static class Lesson {
        int kpointId, free, day, minutes;
        String name, liveStates, time;
        transient Course course;
    }

    public static class Banner {
        int id, typeId, courseId;
        String title, imageUrl;
    }

    public static class Message {
        int id, userId, type, status, day;
        String title, content;
    }

    public static class Note {
        int id, userId, courseId, kpointId, day;
        String content;
    }

    public static class Order {
        int orderId, userId, day;
        String payType, states, reason;
        List<Integer> courseIds = new ArrayList<>();
        long createTime;
    }

    public static class CartItem {
        int id, userId, courseId;
    }

    public static class Version {
        int versionNumber, size;
        String versionInfo, file;
    }

    /** A 辅助线 task of one student, with its questions. */
    public static class Task {
        int lessonTaskId, lessonTaskStudentId, userId, status, day, rank, classSize;
        String name, subjectName;
        List<Question> questions = new ArrayList<>();
    }

    public static class Question {
        int no, score, point;
        String type, answer, rightAnswer, examText;
    }

    /** The seed file's shape. */
    static class Seed {
        List<Section> sections;
        List<Subject> subjects;
        List<School> schools;
        List<User> users;
        List<Teacher> teachers;
        List<Course> courses;
        List<Banner> banners;
        List<Message> messages;
        List<Note> notes;
        List<Order> orders;
        List<Task> tasks;
        Version version;
    }

    Seed seed;
    Version version;
    long today;
    int nextId;
    final Map<String, Integer> tokens = new HashMap<>(), fzxTokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<CartItem> cart = new ArrayList<>();
    final Map<Integer, List<Integer>> favorites = new HashMap<>();
    final List<Map<String, Object>> opinions = new ArrayList<>();
    private final Map<Integer, Course> courseById = new HashMap<>();
    private final Map<Integer, Lesson> lessonById = new HashMap<>();
    private final Random random = new Random();

    Store() {
        reset();
    }

    /** Back to the seed: every session, code, cart, order and change is dropped. */
    public synchronized void reset() {
        String file = System.getProperty("stub.seed", "stubs/server/seed.json");
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read the seed " + file, e);
        }
        version = seed.version;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        today = c.getTimeInMillis();
        nextId = 10000;
        tokens.clear();
        fzxTokens.clear();
        codes.clear();
        cart.clear();
        favorites.clear();
        opinions.clear();
        courseById.clear();
        lessonById.clear();
        for (Course course : seed.courses) {
            courseById.put(course.courseId, course);
            for (Chapter ch : course.chapters) {
                for (Lesson l : ch.lessons) {
                    l.course = course;
                    lessonById.put(l.kpointId, l);
                }
            }
        }
        for (Order o : seed.orders) {
            o.createTime = at(o.day, "10:00");
            if ("SUCCESS".equals(o.states)) own(user(o.userId), o.courseIds);
        }
    }

    // ---- look-ups ----

    User byToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    User user(int userId) {
        for (User u : seed.users) if (u.userId == userId) return u;
        return null;
    }

    /** A user by account name or phone. */
    User user(String account) {
        for (User u : seed.users) {
            if (account.equals(u.userName) || account.equals(u.phone)) return u;
        }
        return null;
    }

    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        return token;
    }

    Course course(int id) {
        return courseById.get(id);
    }

    Course course(String id) {
        try {
            Course c = courseById.get(Integer.parseInt(id.trim()));
            if (c != null) return c;
        } catch (RuntimeException e) {
            // falls through
        }
        throw new Server.Fail("课程不存在");
    }

    Lesson lesson(String id) {
        try {
            Lesson l = lessonById.get(Integer.parseInt(id.trim()));
            if (l != null) return l;
        } catch (RuntimeException e) {
            // falls through
        }
        throw new Server.Fail("课节不存在");
    }

    List<Course> courses() {
        return seed.courses;
    }

    Teacher teacher(int id) {
        for (Teacher t : seed.teachers) if (t.id == id) return t;
        return null;
    }

    Section sectionOfGrade(int gradeId) {
        for (Section s : seed.sections) for (Grade g : s.grades) if (g.gradeId == gradeId) return s;
        return null;
    }

    String gradeName(int gradeId) {
        Section s = sectionOfGrade(gradeId);
        if (s != null) for (Grade g : s.grades) if (g.gradeId == gradeId) return g.gradeName;
        return "";
    }

    Subject subject(int id) {
        for (Subject s : seed.subjects) if (s.subjectId == id) return s;
        return null;
    }

    /** The course itself and, for a package, the courses it holds. */
    List<Course> members(Course c) {
        List<Course> out = new ArrayList<>();
        if ("PACKAGE".equals(c.sellType)) {
            for (int id : c.courseIds) out.add(course(id));
        } else {
            out.add(c);
        }
        return out;
    }

    List<Lesson> lessons(Course c) {
        List<Lesson> out = new ArrayList<>();
        for (Course m : members(c)) for (Chapter ch : m.chapters) out.addAll(ch.lessons);
        return out;
    }

    /** Whether the user has the course: bought, signed up, or inside a package they have. */
    boolean owns(User u, Course c) {
        if (u == null) return false;
        if (u.courses.contains(c.courseId)) return true;
        for (int id : u.courses) {
            if (course(id) != null && course(id).courseIds.contains(c.courseId)) return true;
        }
        return false;
    }

    void own(User u, List<Integer> courseIds) {
        for (int id : courseIds) if (!u.courses.contains(id)) u.courses.add(id);
    }

    /** Marks an unpaid order paid (the payment services' word, given only by a test or a try). */
    public synchronized boolean pay(int orderId) {
        for (Order o : seed.orders) {
            if (o.orderId == orderId && "INIT".equals(o.states)) {
                o.states = "SUCCESS";
                own(user(o.userId), o.courseIds);
                for (int id : o.courseIds) course(id).sales++;
                return true;
            }
        }
        return false;
    }

    String newCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        return code;
    }

    /** Checks the code last sent to the phone; a code serves once. */
    void useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Server.Fail("验证码错误");
        codes.remove(phone);
    }

    // ---- time ----

    long at(int day, String time) {
        String[] hm = (time == null ? "00:00" : time).split(":");
        return today + day * 86400000L + (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) * 60000L;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    long begin(Lesson l) {
        return l.time == null ? 0 : at(l.day, l.time);
    }

    long end(Lesson l) {
        return l.time == null ? 0 : begin(l) + l.minutes * 60000L;
    }

    /** First lesson begin and last lesson end of a course with times, else {0, 0}. */
    long[] span(Course c) {
        long[] span = {0, 0};
        for (Lesson l : lessons(c)) {
            if (l.time == null) continue;
            if (span[0] == 0 || begin(l) < span[0]) span[0] = begin(l);
            if (end(l) > span[1]) span[1] = end(l);
        }
        return span;
    }

    /** Live state of a course from its lessons: "4" one is live, "3" one is still to come, "5" all over. */
    String status(Course c) {
        boolean coming = false, live = false;
        for (Lesson l : lessons(c)) {
            live |= "4".equals(l.liveStates);
            coming |= "3".equals(l.liveStates);
        }
        return live ? "4" : coming ? "3" : "5";
    }

    boolean isLive(Course c) {
        return "LIVE".equals(c.sellType) || ("PACKAGE".equals(c.sellType) && c.packageType == 1);
    }

    // ---- shapes the app reads ----

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    String teacherNames(Course c) {
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> t : teachers(c)) b.append(b.length() > 0 ? "、" : "").append(t.get("name"));
        return b.toString();
    }

    List<Map<String, Object>> teachers(Course c) {
        List<Integer> ids = new ArrayList<>();
        for (Course m : members(c)) for (int id : m.teacherIds) if (!ids.contains(id)) ids.add(id);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) out.add(teacher(teacher(id)));
        return out;
    }

    static Map<String, Object> teacher(Teacher t) {
        return m("id", t.id, "teacherId", t.id, "name", t.name, "subjectName", t.subjectName, "picPath", t.picPath,
                "education", t.education, "career", t.career);
    }

    String subjectNames(Course c) {
        StringBuilder b = new StringBuilder();
        for (Course m : members(c)) {
            Subject s = subject(m.subjectId);
            if (s != null && b.indexOf(s.subjectName) < 0) b.append(b.length() > 0 ? "、" : "").append(s.subjectName);
        }
        return b.toString();
    }

    /** A course card (CourseList and the rows of other lists). */
    Map<String, Object> card(Course c) {
        long[] span = span(c);
        Map<String, Object> m = m("courseId", c.courseId, "courseName", c.courseName, "title", c.title, "logo", c.logo,
                "sellType", c.sellType, "packageType", c.packageType, "currentPrice", c.currentPrice,
                "sourcePrice", c.sourcePrice, "teacherName", teacherNames(c), "subjectName", subjectNames(c),
                "lessionNum", lessons(c).size(), "sales", c.sales, "gradeId", c.grade, "subjectId", c.subjectId);
        if (span[0] != 0) {
            m.put("liveBeginTime", date(span[0]));
            m.put("liveEndTime", date(span[1]));
        }
        if (isLive(c)) m.put("status", status(c));
        return m;
    }

    Map<String, Object> lesson(Lesson l) {
        Map<String, Object> m = m("kpointId", l.kpointId, "name", l.name, "liveStates", l.liveStates,
                "kpointStatus", "4".equals(l.liveStates) ? "LIVING" : "", "free", l.free, "courseId", l.course.courseId,
                "kpointVoList", new ArrayList<>());
        if (l.time != null) {
            m.put("liveBeginTime", date(begin(l)));
            m.put("liveEndTime", date(end(l)));
        }
        return m;
    }

    /** Chapters with their lessons (CourseKpointListBean tree). */
    List<Map<String, Object>> catalogue(Course c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Chapter ch : c.chapters) {
            List<Map<String, Object>> ls = new ArrayList<>();
            for (Lesson l : ch.lessons) ls.add(lesson(l));
            out.add(m("kpointId", ch.kpointId, "name", ch.name, "free", 0, "kpointVoList", ls));
        }
        return out;
    }

    /** Pages a list: index from 1. */
    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.max(0, (index - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    int nextId() {
        return ++nextId;
    }
}
