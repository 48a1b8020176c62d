package com.alvarel.idoru.entity.module;

/**
 * Holds one string; its field is modules but its accessors are getModule and setModule.
 */
public class ModuleSave {
    private String modules;

    public String getModule() {
        return modules;
    }

    public void setModule(String modules) {
        this.modules = modules;
    }
}
