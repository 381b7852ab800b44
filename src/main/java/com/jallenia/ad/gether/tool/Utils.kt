/*
 * Walks object graphs by reflection to find which objects match a test and the chain of fields,
 * indexes and map entries that reaches each one from a root. Each public finder (by class, by
 * equal object, by method name, by string content, by URL keyword) builds a match predicate and a
 * step filter based on needStepClass. It hands them to the recursive deepSearch or the queue-based
 * breadthSearch. Both walks descend into lists, arrays, maps and reflected fields, keep their own
 * IdentityHashMap of depths to cut cycles, and record each hit as a FindItem with its PathItem
 * steps. Around them sit helpers for collecting fields and methods up the class chain, calling
 * no-argument getters, and reading the Pangle plugin version.
 */
package com.jallenia.ad.gether.tool

import android.util.Log
import android.util.SparseArray
import com.bytedance.pangle.Zeus
import com.bytedance.pangle.plugin.Plugin
import com.bytedance.sdk.openadsdk.TTClientBidding
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.LinkedHashMap

object Utils {
    private const val TAG = "Utils"

    /**
     * The map is keyed by field name. The loop climbs from the runtime class upward, so when a
     * superclass declares a field with the same name as a subclass field, the superclass value
     * overwrites the subclass one. Object is included in the climb, unlike getAllFields. Null
     * input gives an empty map.
     */
    fun toMap(obj: Any?): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        obj ?: return map

        var clazz: Class<*>? = obj.javaClass
        while (clazz != null) {
            val fields = clazz.declaredFields
            for (field in fields) {
                try {
                    field.isAccessible = true  // 设置可访问私有字段
                    val value = field.get(obj)
                    map[field.name] = value
                } catch (e: IllegalAccessException) {
                    // 忽略访问异常
                }
            }
            clazz = clazz.superclass  // 继续获取父类字段
        }
        return map
    }

    /**
     * Only the top level is copied. Nested JSONObject or JSONArray values stay as those objects,
     * and JSONObject.NULL stays as that sentinel rather than becoming Kotlin null.
     */
    fun jsonObjectToMap(jsonObject: JSONObject): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            var value = jsonObject.get(key)

            map[key] = value
        }
        return map
    }

    /**
     * Decides whether a walk may read an object's reflected fields after any container handling.
     * Boxed values, listed primitive arrays, strings, List, Map, Array, and classes under java.,
     * android., androidx., javax. and kotlin.coroutines. are refused. Containers are expanded
     * through their elements elsewhere, so refusing them here stops a walk from also wandering
     * into an ArrayList's internal fields.
     */
    private fun needStepClass(obj: Any): Boolean {
        // 跳过基本类型
        if (isPrimitive(obj)) {
            return false
        }

        if (obj is JSONObject) {
            return true
        }

        if (obj is List<*>) {
            return false
        }
        if (obj is Map<*, *>) {
            return false
        }
        if (obj is Array<*>) {
            return false
        }

        if (obj is String) {
            return false
        }

        if (obj is CharSequence) {
            return false
        }

        val clsName = obj.javaClass.name

        if (clsName.startsWith("java.")) {
            return false
        }

        if (clsName.startsWith("android.")) {
            return false
        }
        if (clsName.startsWith("androidx.")) {
            return false
        }

        if (clsName.startsWith("javax.")) {
            return false
        }

        if (clsName.startsWith("kotlin.coroutines.")) {
            return false
        }

        return true
    }

    /**
     * Judges a Class rather than an instance. It refuses primitive types, String and the java.,
     * android., androidx. and javax. packages. Because java.util classes are refused, a declared
     * List or Object field type fails this test.
     */
    private fun usefulClass(clz: Class<*>): Boolean {
        if (clz.isPrimitive) {
            return false
        }

        if (clz == String::class.java) {
            return false
        }

        val clsName = clz.name

        if (clsName.startsWith("java.")) {
            return false
        }

        if (clsName.startsWith("android.")) {
            return false
        }

        if (clsName.startsWith("androidx.")) {
            return false
        }

        if (clsName.startsWith("javax.")) {
            return false
        }

        return true
    }

    /**
     * Hits are instances of targetClass that also pass predicate. A hit is not descended into, so
     * matches nested inside a hit are not reported.
     */
    fun getClzPath(
        obj: Any,
        targetClass: Class<*>,
        maxDepth: Int,
        deepSearch: Boolean = true,
        findFirst: Boolean = false,
        shortestPath: Boolean = false,
        predicate: (Any) -> Boolean = { true }
    ): List<FindItem> {

        // A targetClass instance that fails predicate is not a hit and is walked further like any
        // other node.
        val isKeyObj = { o: Any ->
            targetClass.isInstance(o) && predicate(o)
        }

        val stepSet = { o: Any ->
            needStepClass(o)
        }

        if (deepSearch) {
            val result = mutableListOf<FindItem>()
            val visited  = IdentityHashMap<Any, Int>()
            // The path never holds more than maxDepth steps, because a node at maxDepth is not
            // expanded.
            val path = ArrayDeque<PathItem>(maxDepth)
            deepSearch(obj, 0, maxDepth, visited, result, path, findFirst,shortestPath, isKeyObj,stepSet)
            return result
        } else {
            // findFirst stops the breadth search at its first hit, which is then at the smallest
            // depth; the depth-first search stops at its first hit in walk order.
            return breadthSearch(obj, maxDepth, isKeyObj, findFirst,false, stepSet){
                // In breadth mode a child is queued only if it is a target instance or its class
                // passes usefulClass. For example, an ArrayList field is skipped unless
                // targetClass is a List type, so standard containers are not entered here.
                targetClass.isInstance(it) || usefulClass(it.javaClass)
            }
        }
    }

    /**
     * Same search as getClzPath without a predicate. justFindOne defaults to true, so by default
     * the walk ends after one hit. In breadth mode every child passes the queue filter, so
     * containers are entered.
     */
    fun getClassLoaderPath(
        obj: Any,
        targetClass: Class<*>,
        maxDepth: Int,
        deepSearch: Boolean = true,
        justFindOne: Boolean = true,
        shortestPath: Boolean = false,
    ): List<FindItem> {

        val isKeyObj = { o: Any ->
            targetClass.isInstance(o)
        }

        val stepSet = { o: Any ->
            needStepClass(o)
        }
        if (deepSearch) {
            val result = mutableListOf<FindItem>()
            val visited  = IdentityHashMap<Any, Int>()
            val path = ArrayDeque<PathItem>(maxDepth)
            deepSearch(obj, 0, maxDepth, visited, result, path, justFindOne,shortestPath, isKeyObj,stepSet)
            return result
        } else {
            return breadthSearch(obj, maxDepth, isKeyObj, justFindOne,false, stepSet){
                true
            }
        }
    }

    fun getObjectPath(
        obj: Any,
        targetObj: Any,
        maxDepth: Int,
        deepSearch: Boolean = true,
    ): List<FindItem> {
        return getObjectPath(obj, listOf(targetObj), maxDepth, deepSearch)
    }

    /**
     * Matching uses List.contains, which is equals rather than identity. A distinct String with
     * the same text therefore also counts as a hit. Neither walk stops early or trims longer paths
     * here, so one object can appear more than once in depth mode if it is first reached deep and
     * later reached shallower.
     */
    fun getObjectPath(
        obj: Any,
        targetObjs: List<Any>,
        maxDepth: Int,
        deepSearch: Boolean = true,
    ): List<FindItem> {

        val isKeyObj = { o: Any ->
            targetObjs.contains(o)
        }

        val stepSet = { o: Any ->
            needStepClass(o)
        }

        // This flag and the next one select the breadth-mode queue filter. If any target is an
        // android., androidx. or java.util. class, every child is queued. Otherwise a child is
        // queued only when all targets are Strings and the child is a String. For a single
        // custom-class target both flags are false, nothing is queued, and only the root itself is
        // tested.
        val anyContainerTarget = targetObjs.any {
            val clsName = it.javaClass.name
            clsName.startsWith("android.") || clsName.startsWith("androidx.") || clsName.startsWith("java.util.")
        }
        val allStringTargets = targetObjs.all {
            it is String
        }

        if (deepSearch) {
            val result = mutableListOf<FindItem>()
            val visited  = IdentityHashMap<Any, Int>()
            val path = ArrayDeque<PathItem>(maxDepth)
            deepSearch(obj, 0, maxDepth, visited, result, path, false,false, isKeyObj,stepSet)
            return result
        } else {
            return breadthSearch(obj, maxDepth, isKeyObj, false,false, stepSet){
                anyContainerTarget || allStringTargets && it is String
            }
        }
    }

    fun getClzPath(
        obj: Any,
        classLoader: ClassLoader,
        targetClass: String,
        maxDepth: Int
    ): List<FindItem>? {
        // A class that cannot be loaded is logged and gives null, which callers can tell apart
        // from an empty result. A loaded class is searched with the other overload's defaults:
        // depth-first, with all hits collected.
        val clz = try {
            classLoader.loadClass(targetClass)
        } catch (e1: ClassNotFoundException) {
            Log.i(TAG, "getClzPath: failed, ${e1.message} ${e1.javaClass.name}")
            return null
        } ?: return null

        return getClzPath(obj, clz, maxDepth)
    }

    /**
     * An object is a hit when its class or a superclass below Object declares a method whose name
     * equals methodName (allMatch) or contains it. The method list is rebuilt for every node
     * visited, so wide graphs pay that reflection cost per object.
     */
    fun getMethodPath(
        obj: Any,
        methodName: String,
        maxDepth: Int,
        allMatch: Boolean = false,
        ignoreCase: Boolean = true,
    ): List<FindItem> {
        val visited = IdentityHashMap<Any, Int>()
        val result = mutableListOf<FindItem>()
        val path = ArrayDeque<PathItem>(maxDepth)
        // 查找声明了指定方法名的对象
        deepSearch(obj, 0, maxDepth, visited, result, path, false, false, { o ->
            getAllMethods(o.javaClass).any { m ->
                if (allMatch) m.name.equals(methodName, ignoreCase) else m.name.contains(methodName, ignoreCase)
            }
        }, { o ->
            needStepClass(o)
        })
        return result
    }

    fun getStringPath(
        obj: Any,
        keyword: String,
        maxDepth: Int,
        fullMatch: Boolean = false,
        ignoreCase: Boolean = true,
        shortestPath: Boolean = false,
    ): List<FindItem> {
        val visited = IdentityHashMap<Any, Int>()
        val result = mutableListOf<FindItem>()
        val path = ArrayDeque<PathItem>(maxDepth)
        // Only Strings can be hits, and needStepClass refuses String, so every String is a leaf.
        // With shortestPath, a string first found deep and later reached by a shorter route has
        // its deeper entry replaced.
        deepSearch(obj, 0, maxDepth, visited, result, path, false, shortestPath, { o ->
            o is String && if (fullMatch) o.equals(keyword, ignoreCase) else o.contains(keyword, ignoreCase)
        }, { o ->
            needStepClass(o)
        })
        return result
    }

    fun getUrlPaths(
        obj: Any,
        keyword: String,
        maxDepth: Int,
        ignoreCase: Boolean = true,
        mediaDetect: Boolean = false,
        mediaCategories: Set<MediaCategory>? = null,
    ): List<FindItem> {
        val visited = IdentityHashMap<Any, Int>()
        val result = mutableListOf<FindItem>()
        val path = ArrayDeque<PathItem>(maxDepth)
        // Runs with shortestPath on, then collapses the result further by equals. Two separate
        // String instances with the same text end up as one entry holding the smallest depth.
        deepSearch(obj, 0, maxDepth, visited, result, path, false, true, { o ->
            o is String && o.contains(keyword, ignoreCase)
        }, { o ->
            needStepClass(o)
        })

        // 同一对象只保留最短路径
        val shortest = LinkedHashMap<Any, FindItem>()
        for (item in result) {
            val exist = shortest[item.obj]
            if (exist == null) {
                shortest[item.obj] = item
                continue
            }
            // The comparison is strict, so on equal depths the first item found is kept. The
            // LinkedHashMap keeps the order in which each text was first seen.
            if (exist.depth > item.depth) {
                shortest[item.obj] = item
            }
        }
        val items = shortest.values.toList()
        // Each item's mediaInfo is read inside runBlocking before filtering. The category filter
        // applies only when mediaDetect is true; otherwise mediaCategories is ignored. An item
        // whose mediaInfo is null has a null category and is dropped by the filter.
        if (mediaDetect) {
            runBlocking {
                items.forEach { it.mediaInfo }
            }
            if (mediaCategories != null) {
                return items.filter { mediaCategories.contains(it.mediaInfo?.category) }
            }
        }
        return items
    }

    /**
     * 辅助方法， 获取本身及父类中的所有字段
     */
    fun getAllFields(clz: Class<*>): List<Field> {
        // Collects subclass fields first, then superclass fields, and stops before Object. Static
        // fields are included because declaredFields returns them. field.get ignores the instance
        // for statics, so the walks also follow static fields.
        val fields = mutableListOf<Field>()
        var currentClass: Class<*>? = clz
        while (currentClass != null && currentClass != Any::class.java) {
            currentClass.declaredFields.forEach { fields.add(it) }
            currentClass = currentClass.superclass
        }
        return fields
    }

    /**
     * 辅助方法， 获取本身及父类中的所有方法
     */
    fun getAllMethods(clz: Class<*>): List<Method> {
        // Uses the same climb as getAllFields. An overridden method appears once per declaring
        // class, and private and static methods are included.
        val methods = mutableListOf<Method>()
        var currentClass: Class<*>? = clz
        while (currentClass != null && currentClass != Any::class.java) {
            currentClass.declaredMethods.forEach { methods.add(it) }
            currentClass = currentClass.superclass
        }
        return methods
    }

    /**
     * 调用所有返回类型为 returnClz 的无参方法
     */
    fun <T> callAllMethods(obj: Any, returnClz: Class<*>, onlyPublic: Boolean = true): Map<Method, T> {
        // Only methods whose declared return type is exactly returnClz qualify; subtypes do not.
        // They must also take no parameters and, when onlyPublic is set, be public. The cast to T
        // is unchecked, so a wrong T fails only where a value is used. An override listed from
        // both the subclass and the superclass is invoked through dynamic dispatch each time. A
        // method that throws is logged and left out of the map.
        val map = LinkedHashMap<Method, T>()
        for (method in getAllMethods(obj.javaClass)) {
            try {
                if (method.returnType != returnClz) {
                    continue
                }
                if (method.parameterTypes.isNotEmpty() || onlyPublic && !Modifier.isPublic(method.modifiers)) {
                    continue
                }
                // Needed for non-public methods when onlyPublic is false, and for public methods
                // declared on non-public classes.
                method.isAccessible = true
                map[method] = method.invoke(obj) as T
            } catch (e: Throwable) {
                Log.e(TAG, "callAllRetStringMethods: method:${method.name} in ${method.declaringClass.name} err")
            }
        }
        return map
    }

    // 基本类型检查
    private fun isPrimitive(obj: Any): Boolean {
        return obj.javaClass.isPrimitive ||
                obj is java.lang.Integer ||
                obj is java.lang.Long ||
                obj is java.lang.Float ||
                obj is java.lang.Double ||
                obj is java.lang.Boolean ||
                obj is java.lang.Byte ||
                obj is java.lang.Short||
                obj is java.lang.Character||
                // 跳过基本类型数组
                obj is IntArray ||
                obj is ByteArray ||
                obj is CharArray ||
                obj is BooleanArray ||
                obj is FloatArray ||
                obj is DoubleArray
    }

    /**
     * - 递归处理所有可能的引用
     * - IdentityHashMap 跟踪已访问对象
     * - 添加 maxDepth 防止无限递归
     * - 添加可选的 obj 过滤
     */
    private fun deepSearch(
        obj: Any?,
        currentDepth: Int,
        maxDepth: Int,
        visited: IdentityHashMap<Any, Int>,
        result: MutableList<FindItem>,
        currentPath: ArrayDeque<PathItem>,
        findFirst: Boolean,
        shortestPath: Boolean = false,
        isKeyObj: (Any) -> Boolean,
        stepSet: (Any) -> Boolean,
    ) {
        // visited maps each object to the smallest depth at which it was entered. An object is
        // entered again only when reached at a strictly smaller depth. For example, X entered at
        // depth 3 and later reached at depth 1 is walked again, and with shortestPath its depth-3
        // hit is dropped. currentPath is one shared stack, so every push below is paired with
        // removeLast to keep it matching the route to the current node.
        try {
            val visitedLevel = if (obj != null) visited[obj] else null
            // 检查终止条件、循环引用和搜索边界
            //  如果对象已经访问过，并且路径等级小于或等于当前等级，则跳过
            // findFirst ends the whole walk once one hit is recorded.
            if (obj == null || currentDepth > maxDepth || (findFirst && result.isNotEmpty())
                || (visitedLevel != null && visitedLevel <= currentDepth)) {
                return
            }

            // The depth is recorded before matching and descending, so a cycle leading back here
            // at a deeper depth is cut off.
            visited[obj] = currentDepth

            // 检查当前对象是否匹配目标
            if (isKeyObj(obj)) {
                // visitedLevel is non-null only when this same instance was entered before at a
                // deeper level. In that case, its earlier deeper entries, compared by identity,
                // are removed.
                if (shortestPath && result.isNotEmpty() && visitedLevel != null){
                    result.removeAll{it.obj === obj && it.depth > currentDepth}
                }
                // The path is copied because currentPath keeps changing after this call returns. A
                // hit is not searched inside.
                result.add(FindItem(obj,currentPath.toList()))
                return
            }

            // A node at maxDepth can still match but its children are not entered. The first check
            // already rejects anything deeper.
            if (currentDepth == maxDepth) {
                return
            }

            // Containers are expanded here and then still reach stepSet. needStepClass refuses
            // List, Map and Array, so their internal fields are not walked as well.
            when(obj) {
                is List<*> -> {
                    for (i in obj.indices) {
                        val value = obj[i] ?: continue
                        try {
                            currentPath.add(PathItem(i, obj, RefType.INDEX))
                            deepSearch(value, currentDepth + 1, maxDepth, visited, result, currentPath, findFirst,shortestPath, isKeyObj,stepSet)
                        } catch (e: Throwable) {
                        }
                        try {
                            // If the stack cannot be popped it no longer matches the route, so the
                            // rest of this container is abandoned.
                            currentPath.removeLast()
                        } catch (e2: Throwable) {
                            return
                        }
                    }
                }
                is Array<*> -> {
                    for (i in obj.indices) {
                        val value = obj[i] ?: continue
                        try {
                            currentPath.add(PathItem(i, obj, RefType.INDEX))
                            deepSearch(value, currentDepth + 1, maxDepth, visited, result, currentPath, findFirst,shortestPath, isKeyObj,stepSet)
                        } catch (e: Throwable) {
                        }
                        try {
                            currentPath.removeLast()
                        } catch (e2: Throwable) {
                            return
                        }
                    }
                }
                is Map<*, *> -> {
                    val iterator = obj.entries.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        entry.key?.let { k ->
                            try {
                                // Keys and values are walked separately, each with its own step,
                                // so a path shows whether a hit came through a key or a value.
                                currentPath.add(PathItem(k, obj, RefType.MAP_KEY))
                                deepSearch(k, currentDepth + 1, maxDepth, visited, result, currentPath, findFirst,shortestPath, isKeyObj,stepSet)
                            } catch (e: Throwable) {
                            }
                            try {
                                currentPath.removeLast()
                            } catch (e2: Throwable) {
                                return
                            }
                        }
                        entry.value?.let { v ->
                            try {
                                currentPath.add(PathItem(v, obj, RefType.MAP_VAL))
                                deepSearch(v, currentDepth + 1, maxDepth, visited, result, currentPath, findFirst,shortestPath, isKeyObj,stepSet)
                            } catch (e: Throwable) {
                            }
                            try {
                                currentPath.removeLast()
                            } catch (e2: Throwable) {
                                return
                            }
                        }
                    }
                }
            }

            if (!stepSet(obj)) {
                return
            }

            // 递归搜索所有字段
            val fields = getAllFields(obj.javaClass)
            for (field in fields) {
                try {
                    // If one field cannot be made accessible, the remaining fields of this object
                    // are skipped too, because the code returns instead of continuing.
                    field.isAccessible = true
                } catch (e: Throwable) {
                    return
                }
                try {
                    val value = field.get(obj) ?: continue
                    val declaringClass = field.declaringClass
                    // Repeats the recursion's visited test at the depth the child would have, so
                    // that no step is pushed for a child that would be refused anyway.
                    val visitedDepth = visited[value]
                    if (visitedDepth != null && visitedDepth <= currentDepth+1){
                        continue
                    }
                    // The declaring class is tested, so an app subclass of an android class still
                    // has its own fields walked but not the inherited ones.
                    if (declaringClass.name.startsWith("android.")) {
                        continue
                    }
                    try {
                        currentPath.add(PathItem(field, obj, RefType.FIELD))
                        deepSearch(value, currentDepth + 1, maxDepth, visited, result, currentPath, findFirst,shortestPath, isKeyObj,stepSet)
                    } catch (e2: Throwable) {
                    }
                    try {
                        currentPath.removeLast()
                    } catch (_: Throwable) {
                    }
                } catch (e: Throwable) {
                }
            }
        } catch (e: Throwable) {
            return
        }
    }

    private fun breadthSearch(
        obj: Any,
        maxDepth: Int,
        isKeyObj: (Any) -> Boolean,
        findFirst: Boolean,
        shortestPath: Boolean = false,
        stepSet: (Any) -> Boolean,
        useKeyFilter: (Any) -> Boolean,
    ): List<FindItem> {
        // node, depth, parent, step
        data class Node(val obj: Any, val depth: Int = 0, val parent: Node? = null, val step: PathItem? = null)

        // Each Node links to its parent and the step that reached it, so a path is rebuilt only
        // when a hit occurs, with no shared stack. Nodes are taken in level order, so each object
        // is first reached at its smallest depth.
        val result = mutableListOf<FindItem>()
        val visited = IdentityHashMap<Any, Int>()
        val queue = ArrayDeque<Node>(256)  // BFS

        // 初始化队列
        visited[obj] = 0
        // The root is tested against isKeyObj but skips the enqueue filters.
        queue.add(Node(obj,0))

        fun enqueue(value: Any, parent: Node, step: PathItem) {
            // Filters run before visited is marked. A value refused here, including a boxed value
            // or an empty List, Map, Array or SparseArray, is never queued, even if it would match
            // isKeyObj.
            if (!useKeyFilter(value)) {
                return
            }

            if (isPrimitive(value)) {
                return
            }

            if (value is List<*> && value.isEmpty()) {
                return
            }
            if (value is Map<*, *> && value.isEmpty()) {
                return
            }
            if (value is Array<*> && value.isEmpty()) {
                return
            }

            if (value is SparseArray<*> && value.size() == 0) {
                return
            }

            // Each object is queued at most once, at the depth where it was first reached.
            if (visited.contains(value)) {
                return
            }
            visited[value] = parent.depth + 1
            queue.add(Node(value, parent.depth + 1, parent, step))
        }

        // BFS 遍历
        while (true) {
            val current = queue.removeFirstOrNull() ?: break
            val currentObj = current.obj

            if (isKeyObj(currentObj)) {
                // Walks parent links up to the root, whose step is null, then reverses. For
                // example, root, then field a, then index 2 becomes the path [a, 2].
                val path = ArrayList<PathItem>(current.depth)

                var pre: Node? = current
                while (pre?.step != null) {
                    path.add(pre.step)
                    pre = pre.parent
                }
                path.reverse()

                // 如果需要最短路径且当前层级小于已有结果
                if (shortestPath && result.isNotEmpty()){
                    // Compares with equals, unlike deepSearch's identity check. The test is >=, so
                    // an equal object already found at the same depth is replaced by this one.
                    result.removeAll{it.obj == currentObj && it.depth >= current.depth}
                }
                result.add(FindItem(currentObj,path))
                // With level order, the first hit has the smallest depth. Among hits at that
                // depth, the earliest queued one wins.
                if (findFirst) break
                continue
            }

            if (current.depth >= maxDepth) {
                continue
            }

            // Containers are expanded here and then skip stepSet and field reading entirely.
            when (currentObj) {
                is List<*> -> {
                    // 如果是 list 则把子节点加入queue
                    for ((i, obj) in currentObj.withIndex()) {
                        if (obj != null){
                            enqueue(obj, current, PathItem(i, currentObj, RefType.INDEX))
                        }
                    }
                    continue
                }

                is Array<*> -> {
                    // 如果是数组则把子节点加入queue
                    for ((i, obj) in currentObj.withIndex()) {
                        if (obj != null){
                            enqueue(obj, current, PathItem(i, currentObj, RefType.INDEX))
                        }
                    }
                    continue
                }

                is Map<*, *> -> {
                    for (entry in currentObj.entries) {
                        val k = entry.key
                        val v = entry.value
                        if (k != null){
                            enqueue(k, current,  PathItem(k, currentObj, RefType.MAP_KEY))
                        }
                        if (v != null){
                            enqueue(v, current, PathItem(v, currentObj, RefType.MAP_VAL))
                        }
                    }
                    continue
                }

                is SparseArray<*> -> {
                    // The step records the SparseArray key, not the position, under RefType.INDEX.
                    for (i in 0 until currentObj.size()) {
                        val key = currentObj.keyAt(i)
                        val value = currentObj.valueAt(i)
                        if (value != null){
                            enqueue(value, current, PathItem(key, currentObj, RefType.INDEX))
                        }
                    }
                    continue
                }
            }

            if (!stepSet(currentObj)) {
                continue
            }

            // 递归所有字段
            val fields = getAllFields(currentObj.javaClass)
            for (field in fields) {
                try {
                    field.isAccessible = true
                    val value = field.get(currentObj)
                    if (value != null && !visited.containsKey(value)) {
                        // 如果在 android包下，跳过
                        val declaringClass = field.declaringClass
                        if (!declaringClass.name.startsWith("android.")) {
                            enqueue(value, current, PathItem(field, currentObj, RefType.FIELD))
                        }
                    }
                } catch (_: Throwable) {
                    // 忽略访问异常
                }
            }
        }

        return result
    }

    /**
     * Collects List instances whose own class name contains one of the keywords, searched
     * depth-first to depth 4 by default. For each one it logs the superclass of the first element.
     * The only return is null, so the log is the only output.
     */
    fun findAdClz(obj: TTClientBidding, maxDepth: Int = 4) : List<Any>?{
        val clzNames = arrayOf("baidu","ks","gdt","pangle")
        val clzList = List::class.java

        val c = clzNames.toSet()

        for (r in getClzPath(obj, clzList, maxDepth, predicate = {
            c.any { i ->
                it.javaClass.name.contains(i)
            }
        })){
            if (r.obj is List<*>){
                val firstElement = r.obj.getOrNull(0)
                  val path = firstElement?.javaClass?.superclass
                Log.d(TAG, "findAdClz: possible ad clz:${path?.name}")
            }
        }

        return null
    }

    fun findAdObjFromGromore(
        obj: Any,
        keyClass: List<Class<*>>,
        maxDepth: Int,
        depth: Int = 0
    ): Any? {
        if (depth >= maxDepth) {
            return null
        }
        // Walks fields depth-first with no visited set, so a cycle is re-walked until maxDepth
        // stops it. Fields are pruned by their declared type through usefulClass, so a field
        // declared as Object or List is never followed, whatever it holds. The root itself is
        // never tested. Reflection errors are not caught and reach the caller.
        val fields = getAllFields(obj.javaClass)
        for (field in fields) {
            field.isAccessible = true
            val declaredFieldClass = field.type

            if (!usefulClass(declaredFieldClass)){
                continue
            }

            val fieldObj = field.get(obj)
            if (fieldObj != null) {
                val declaredClass = fieldObj.javaClass
                for (keyClz in keyClass) {
                    if (keyClz.isAssignableFrom(declaredClass)) {
                        return fieldObj
                    }
                }
                // Children are searched only while depth+1 < maxDepth. With maxDepth 2, the root's
                // fields and their fields are tested, but nothing deeper.
                if (depth + 1 < maxDepth) {
                    val f = findAdObjFromGromore(fieldObj, keyClass, maxDepth, depth + 1)
                    if (f != null) {
                        return f
                    }
                }
            }
        }
        return null
    }

    fun findAdObjFromGromore2(
        obj: Any,
        keyClass: List<Class<*>>,
        maxDepth: Int
    ): Any? {
        // A breadth variant with findFirst on and every child accepted, so it returns the
        // shallowest match, counting the root. Unlike findAdObjFromGromore, it does not prune by
        // declared field type.
        val result = breadthSearch(obj, maxDepth, { o ->
            keyClass.any { it.isInstance(o) }     // o  是否 是 keyClass 的一个实例
        }, true, false, { o ->
            needStepClass(o)
        }, { true })

        if (result.isNotEmpty()) {
            val first = result[0]
            // Logs the first class in keyClass order that matches. This may be a broader class
            // than another entry that also matches.
            val matchedClass = keyClass.firstOrNull { it.isInstance(first.obj) }
            Log.d(
                TAG,
                "findAdObjFromGromore2: cls:${matchedClass?.name} path:${first.simplePath} obj:${first.obj.javaClass}"
            )
            return first.obj
        }

        return null
    }

    // 插件版本为 0 或未安装时返回 API 版本号
    fun getPanglePluginVersion(): Int {
        val plugin: Plugin? = Zeus.getPlugin("com.byted.pangle")
        if (plugin != null) {
            // isPluginInstalled is checked only when the version is non-zero, because &&
            // short-circuits.
            return if (plugin.version != 0 && Zeus.isPluginInstalled("com.byted.pangle")) plugin.version else plugin.apiVersionCode
        }
        return 0
    }

}
