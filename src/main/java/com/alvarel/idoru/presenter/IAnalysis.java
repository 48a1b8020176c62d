/*
 * Declares one action-string call; the Implement annotation names AnalysisLogic.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(AnalysisLogic.class)
interface IAnalysis {
    void analysisAction(String action);
}
