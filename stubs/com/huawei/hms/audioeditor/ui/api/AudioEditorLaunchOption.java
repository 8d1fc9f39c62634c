// Plain stand-in for the HMS audio editor SDK, which no registry serves.
package com.huawei.hms.audioeditor.ui.api;

import java.util.ArrayList;
import java.util.List;

public class AudioEditorLaunchOption {

    public enum DraftMode {
        SAVE_DRAFT
    }

    private final ArrayList<Integer> customMenuList;
    private final ArrayList<Integer> secondMenuList;
    private final DraftMode draftMode;
    private final String exportPath;

    private AudioEditorLaunchOption(Builder builder) {
        this.customMenuList = builder.customMenuList;
        this.secondMenuList = builder.secondMenuList;
        this.draftMode = builder.draftMode;
        this.exportPath = builder.exportPath;
    }

    public ArrayList<Integer> getCustomMenuList() {
        return customMenuList;
    }

    public ArrayList<Integer> getSecondMenuList() {
        return secondMenuList;
    }

    public DraftMode getDraftMode() {
        return draftMode;
    }

    public String getExportPath() {
        return exportPath;
    }

    public static class Builder {
        private ArrayList<Integer> customMenuList;
        private ArrayList<Integer> secondMenuList;
        private DraftMode draftMode;
        private String exportPath;

        public Builder setCustomMenuList(List<Integer> list) {
            this.customMenuList = new ArrayList<>(list);
            return this;
        }

        public Builder setSecondMenuList(List<Integer> list) {
            this.secondMenuList = new ArrayList<>(list);
            return this;
        }

        public Builder setDraftMode(DraftMode draftMode) {
            this.draftMode = draftMode;
            return this;
        }

        public Builder setExportPath(String exportPath) {
            this.exportPath = exportPath;
            return this;
        }

        public AudioEditorLaunchOption build() {
            return new AudioEditorLaunchOption(this);
        }
    }
}
