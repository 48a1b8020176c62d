/*
 * Process-wide registry of presenter objects, keyed by each class annotated with Implement. init
 * must run first: it builds one instance per annotated class and stores it. getProxy and bind then
 * hand out that same shared object, never a new one. For example, init(A.class) with A annotated
 * @Implement(AImpl.class) stores A → new AImpl(), and every later getProxy(A.class) returns that
 * one AImpl.
 */
package com.alvarel.idoru.presenter.core.control;

import com.alvarel.idoru.presenter.core.annotation.Implement;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LogicProxy {
    private static final LogicProxy m_instance = new LogicProxy();
    private Map<Class, Object> m_objects = new HashMap<Class, Object>();

    public static LogicProxy getInstance() {
        return m_instance;
    }

    private LogicProxy() {
    }

    public void init(Class... classes) {
        List<Class> list = new LinkedList<Class>();
        for (Class c : classes) {
            if (c.isAnnotationPresent(Implement.class)) {
                list.add(c);
                Annotation[] declaredAnnotations = c.getDeclaredAnnotations();
                for (Annotation ano : declaredAnnotations) {
                    if (ano instanceof Implement) {
                        try {
                            // Class.newInstance calls the no-argument constructor. A class
                            // repeated in the arguments replaces its earlier instance.
                            m_objects.put(c, ((Implement) ano).value().newInstance());
                        } catch (InstantiationException e) {
                            // A failed construction is only printed, so that class gets no entry
                            // and later lookups return null.
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public <T> T getProxy(Class c) {
        return (T) m_objects.get(c);
    }

    public <T> T bind(Class c, BaseView view) {
        Object obj = m_objects.get(c);
        // A class missing from the map gives null here, and attachView then throws
        // NullPointerException. An instance not extending BasePresenter throws ClassCastException.
        BasePresenter presenter = (BasePresenter) obj;
        presenter.attachView(view);
        return (T) obj;
    }
}
