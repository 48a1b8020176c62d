package com.alvarel.idoru.entity.module;

import java.util.ArrayList;

/**
 * Groups module entries into three ArrayList<ModuleMainBean> lists: service_modules_main,
 * service_modules and convenience_modules. Each list is null until its setter runs, and each
 * getter returns the stored list itself, so changes a caller makes to it show up in the bean.
 */
public class ModuleIndexBean {


    /**
     * These fields have package-private access, so classes in the same package can read or replace
     * them without going through the accessors.
     */
    ArrayList<ModuleMainBean> service_modules_main;
    ArrayList<ModuleMainBean> service_modules;
    ArrayList<ModuleMainBean> convenience_modules;


    public ArrayList<ModuleMainBean> getService_modules_main() {
        return service_modules_main;
    }

    public void setService_modules_main(ArrayList<ModuleMainBean> service_modules_main) {
        this.service_modules_main = service_modules_main;
    }

    public ArrayList<ModuleMainBean> getService_modules() {
        return service_modules;
    }

    public void setService_modules(ArrayList<ModuleMainBean> service_modules) {
        this.service_modules = service_modules;
    }

    public ArrayList<ModuleMainBean> getConvenience_modules() {
        return convenience_modules;
    }

    public void setConvenience_modules(ArrayList<ModuleMainBean> convenience_modules) {
        this.convenience_modules = convenience_modules;
    }

}
