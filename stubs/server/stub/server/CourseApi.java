/*
 * Registers the course routes on the Server. New-API JSON routes cover subjects, banners, course
 * lists, details, lesson entry and the user's own courses; old-API routes cover teachers, live
 * info and play logs. Each handler reads the request's string parameters, works on the shared
 * in-memory Store and returns a map or list, which the Server wraps in its envelope; a thrown
 * Server.Fail becomes a refusal. The course lists go through filter and are then paged by rows or
 * mineRows. Lesson routes first pass open, which requires an owned course or a free lesson, and
 * studied then moves that course to the front of the user's recent list.
 */
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend STAND-IN (see {@link Server}): subjects, course lists and their filters,
 * banners, recommendations, course details, teachers, lessons (live room, replay, on demand),
 * free sign-up, my courses and the play records.
 */
class CourseApi {

    static void register(Server s) {
        s.json("api/course/selectSubjectList", r -> {
            int id = r.num("classId", 0);
            Store.Section grade = r.s.sectionOfGrade(id);
            int section = grade != null ? grade.sectionId : id;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Subject sub : r.s.seed.subjects) {
                if (sub.sectionId == section) out.add(Store.m("subjectId", sub.subjectId, "subjectName", sub.subjectName));
            }
            return out;
        });
        s.json("api/queryBannerList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Banner b : r.s.seed.banners) {
                if (b.typeId == r.num("typeId", 1)) {
                    out.add(Store.m("id", b.id, "title", b.title, "imageUrl", b.imageUrl, "courseId", b.courseId,
                            "sellType", r.s.course(b.courseId).sellType));
                }
            }
            return out;
        });
        s.json("api/queryAPPRecommendedCourses", r -> rows(r, filter(r, recommended(r.s))));
        s.json("api/course/courseSelectionCenter", r -> {
            if (r.get("courseName") == null) r.need("subjectId", "请选择学科");
            return rows(r, filter(r, r.s.courses()));
        });
        s.json("api/course/courseSchoolCenter", r -> {
            r.user();
            List<Store.Course> live = new ArrayList<>();
            for (Store.Course c : r.s.courses()) if (r.s.isLive(c)) live.add(c);
            return rows(r, filter(r, live));
        });
        s.json("api/queryRecommendedCourses", r -> {
            List<Store.Course> all = recommended(r.s);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Course c : Store.page(all, r.num("index", 1), r.num("size", 20))) out.add(r.s.card(c));
            return Store.m("rows", out, "total", all.size());
        });
        s.json("api/course/queryCoursePackageDetailsByCourseId", r -> detail(r, r.s.course(r.need("courseId", "课程不存在"))));
        s.json("api/course/queryCourseDetailsByCourseId", r -> {
            Store.Course c = r.s.course(r.need("courseId", "课程不存在"));
            return Store.m("eduCourse", detail(r, c), "eduTeacherList", r.s.teachers(c));
        });
        s.json("api/live/enterLiveRoom", r -> {
            Store.User u = r.user();
            Store.Lesson l = open(r, u);
            if ("3".equals(l.liveStates)) throw new Server.Fail("直播尚未开始");
            if (!"4".equals(l.liveStates)) throw new Server.Fail("直播已结束");
            studied(u, l);
            return Store.m("room_id", String.valueOf(900000 + l.kpointId), "sign", sign(u, l),
                    "user_info", Store.m("userName", u.nickName == null ? u.userName : u.nickName,
                            "userAvatar", u.avatar == null ? "" : u.avatar, "userNumber", u.userId));
        });
        s.json("api/live/viewPlayBack", r -> {
            Store.User u = r.user();
            Store.Lesson l = open(r, u);
            // no replay (yet): an empty result, which the app reports as a missing replay room
            if (!"6".equals(l.liveStates)) return null;
            studied(u, l);
            return Store.m("roomId", String.valueOf(900000 + l.kpointId), "token", sign(u, l), "videoId", String.valueOf(800000 + l.kpointId));
        });
        s.json("api/live/viewOnDemand", r -> {
            Store.User u = r.user();
            Store.Lesson l = open(r, u);
            if (!"COURSE".equals(l.course.sellType)) throw new Server.Fail("该课节没有点播视频");
            studied(u, l);
            return Store.m("videoId", String.valueOf(800000 + l.kpointId), "token", sign(u, l), "roomId", String.valueOf(900000 + l.kpointId));
        });
        s.json("api/course/courseApply", r -> {
            Store.User u = r.user();
            Store.Course c = r.s.course(r.need("courseId", "课程不存在"));
            if (!r.s.owns(u, c)) {
                if (c.currentPrice > 0.000001) throw new Server.Fail("该课程需购买后学习");
                u.courses.add(c.courseId);
                c.sales++;
            }
            return Store.m("courseId", c.courseId, "isPurchase", true);
        });
        s.json("api/course/myTodayCourse", r -> {
            Store.User u = r.user();
            List<Store.Lesson> today = new ArrayList<>();
            for (int id : u.courses) {
                for (Store.Lesson l : r.s.lessons(r.s.course(id))) if (l.time != null && l.day == 0 && !today.contains(l)) today.add(l);
            }
            Collections.sort(today, (a, b) -> Long.compare(r.s.begin(a), r.s.begin(b)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Lesson l : Store.page(today, r.num("index", 1), r.num("size", 10))) {
                Map<String, Object> row = mine(r.s, l.course);
                row.putAll(r.s.lesson(l));
                row.put("kpointName", l.name);
                row.put("name", l.course.courseName);
                out.add(row);
            }
            return Store.m("rows", out, "total", today.size());
        });
        s.json("api/course/myRecentlyCourse", r -> {
            Store.User u = r.user();
            List<Store.Course> recent = new ArrayList<>();
            for (int id : u.studied) if (r.s.owns(u, r.s.course(id))) recent.add(r.s.course(id));
            return mineRows(r, recent);
        });
        s.json("api/course/myAllCourse", r -> {
            Store.User u = r.user();
            boolean over = "1".equals(r.get("type"));
            String sellType = r.get("sellType");
            List<Store.Course> mine = new ArrayList<>();
            for (int id : u.courses) {
                Store.Course c = r.s.course(id);
                boolean ended = r.s.isLive(c) && "5".equals(r.s.status(c));
                if (ended == over && (sellType == null || "ALL".equalsIgnoreCase(sellType) || sellType.equalsIgnoreCase(c.sellType))) mine.add(c);
            }
            return mineRows(r, mine);
        });

        // ---- old API ----
        s.old("app/api/qryTeachers", r -> {
            String name = r.get("teacherName");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.Teacher t : r.s.seed.teachers) if (name == null || t.name.contains(name)) all.add(Store.teacher(t));
            return Store.m("teacherInfo", Store.m("teacherList", Store.page(all, r.num("currPage", 1), r.num("pageSize", 10)),
                    "totalCount", all.size()));
        });
        s.old("app/api/teacherCourses", r -> {
            int id = r.num("teacherId", 0);
            if (r.s.teacher(id) == null) throw new Server.Fail("老师不存在");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.Course c : r.s.courses()) {
                for (Map<String, Object> t : r.s.teachers(c)) if (t.get("id").equals(id)) all.add(r.s.card(c));
            }
            return Store.m("courseList", Store.page(all, r.num("currPage", 1), r.num("pageSize", 10)));
        });
        s.old("app/api/course/queryKpointLiveInfo", r -> {
            Store.Lesson l = open(r, r.user());
            if (!"4".equals(l.liveStates)) throw new Server.Fail("直播未开始或已结束");
            return Store.m("channel", Store.m("kpointId", l.kpointId, "rtmpPullUrl", "rtmp://live.lessons.example/live/" + l.kpointId),
                    "chatroom", Store.m("roomId", 700000 + l.kpointId),
                    "shareUrl", "http://www.lessons.example:82/share/course/" + l.course.courseId);
        });
        s.old("app/api/course/getKpointVideoPlayLogInfo", r -> {
            Store.Lesson l = r.s.lesson(r.get("kpointId") != null ? r.get("kpointId") : String.valueOf(r.get("id")));
            Store.Subject sub = r.s.subject(l.course.subjectId);
            Store.Section sec = null;
            for (Store.Section one : r.s.seed.sections) if (sub != null && one.sectionId == sub.sectionId) sec = one;
            Store.Teacher t = l.course.teacherIds.isEmpty() ? null : r.s.teacher(l.course.teacherIds.get(0));
            return Store.m("kpointId", l.kpointId, "kpointName", l.name, "courseId", l.course.courseId,
                    "courseName", l.course.courseName, "teacherId", t == null ? 0 : t.id, "teacherName", t == null ? "" : t.name,
                    "subjectId", l.course.subjectId, "subjectName", sub == null ? "" : sub.subjectName,
                    "gradeId", l.course.grade, "levelId", sec == null ? 0 : sec.sectionId, "levelName", sec == null ? "" : sec.sectionName);
        });
        s.old("app/api/user/studyHistory/playertimes", r -> {
            Store.User u = r.user();
            studied(u, r.s.lesson(r.need("kpointId", "课节不存在")));
            return null;
        });
        s.old("behavior/api/behaviorlog/addVideoPlayLog", r -> {
            int id = r.num("id", 0);
            return id != 0 ? id : r.s.nextId();
        });
    }

    /** The lesson asked for, if the user has its course or it is a free trial lesson. */
    private static Store.Lesson open(Server.Req r, Store.User u) {
        Store.Lesson l = r.s.lesson(r.need("kpointId", "课节不存在"));
        if (l.free != 1 && !r.s.owns(u, l.course)) throw new Server.Fail("请先购买或报名该课程");
        return l;
    }

    private static void studied(Store.User u, Store.Lesson l) {
        u.studied.remove(Integer.valueOf(l.course.courseId));
        u.studied.add(0, l.course.courseId);
        u.watched.put(l.course.courseId, l.name);
    }

    private static String sign(Store.User u, Store.Lesson l) {
        return Integer.toHexString((u.userId + "/" + l.kpointId).hashCode()) + Long.toHexString(System.nanoTime());
    }

    private static List<Store.Course> recommended(Store s) {
        List<Store.Course> out = new ArrayList<>();
        for (Store.Course c : s.courses()) if (c.recommend) out.add(c);
        return out;
    }

    /**
     * The filters of the course lists, each optional: sectionId, gradeId, subjectId, status
     * ("3" to come, "4" live, "5" over), sellType, courseName (part of the name), sort ("sales").
     */
    private static List<Store.Course> filter(Server.Req r, List<Store.Course> in) {
        Store s = r.s;
        List<Store.Course> out = new ArrayList<>();
        for (Store.Course c : in) {
            List<Store.Course> members = s.members(c);
            Store.Subject first = s.subject(members.get(0).subjectId);
            boolean subject = r.get("subjectId") == null;
            for (Store.Course m : members) subject |= m.subjectId == r.num("subjectId", -1);
            if (!subject) continue;
            if (r.get("sectionId") != null && (first == null || first.sectionId != r.num("sectionId", -1))) continue;
            if (r.get("gradeId") != null && c.grade != 0 && c.grade != r.num("gradeId", -1)) continue;
            if (r.get("status") != null && !(s.isLive(c) && s.status(c).equals(r.get("status")))) continue;
            if (r.get("sellType") != null && !r.get("sellType").equalsIgnoreCase(c.sellType)) continue;
            if (r.get("courseName") != null && !c.courseName.contains(r.get("courseName"))) continue;
            out.add(c);
        }
        if ("sales".equals(r.get("sort"))) Collections.sort(out, (a, b) -> b.sales - a.sales);
        return out;
    }

    /** CourseListRows, paged by index (from 1) and size. */
    private static Map<String, Object> rows(Server.Req r, List<Store.Course> all) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Course c : Store.page(all, r.num("index", 1), r.num("size", 10))) out.add(r.s.card(c));
        return Store.m("rows", out, "total", all.size());
    }

    private static Map<String, Object> mine(Store s, Store.Course c) {
        Map<String, Object> row = s.card(c);
        row.put("courseType", c.sellType);
        return row;
    }

    private static Map<String, Object> mineRows(Server.Req r, List<Store.Course> all) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Course c : Store.page(all, r.num("index", 1), r.num("size", 10))) out.add(mine(r.s, c));
        return Store.m("rows", out, "total", all.size());
    }

    /** CourseDetailBean: the card, the catalogue (per course in a package), teachers and the user's marks. */
    static Map<String, Object> detail(Server.Req r, Store.Course c) {
        Store s = r.s;
        Store.User u = r.userOrNull();
        Map<String, Object> m = s.card(c);
        List<Map<String, Object>> courseList = new ArrayList<>();
        if ("PACKAGE".equals(c.sellType)) {
            for (Store.Course member : s.members(c)) {
                Map<String, Object> one = s.card(member);
                // a course of a package lists its lessons, without chapters
                List<Map<String, Object>> lessons = new ArrayList<>();
                for (Store.Lesson l : s.lessons(member)) lessons.add(s.lesson(l));
                one.put("courseKpointList", lessons);
                courseList.add(one);
            }
        }
        m.put("shareUrl", "http://www.lessons.example:82/share/course/" + c.courseId);
        m.put("context", c.context);
        m.put("teacherList", s.teachers(c));
        m.put("courseList", courseList);
        m.put("courseKpointList", "PACKAGE".equals(c.sellType) ? new ArrayList<>() : s.catalogue(c));
        m.put("leastKpointName", u == null ? null : u.watched.get(c.courseId));
        m.put("isavaliable", 1);
        m.put("relationLiveCourse", s.isLive(c));
        m.put("isFavorite", u != null && s.favorites.containsKey(u.userId) && s.favorites.get(u.userId).contains(c.courseId));
        m.put("isPurchase", s.owns(u, c));
        return m;
    }
}
