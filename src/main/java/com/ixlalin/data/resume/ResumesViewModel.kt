/*
 * Lets the UI load a template or generate a resume document through callbacks instead of
 * observable state. Each call launches on viewModelScope with BaseViewModel's exceptionHandler,
 * shows progress before the request and hides it afterwards. Failed requests produce no callback,
 * so the UI must not wait on one.
 */
package com.ixlalin.data.resume

import androidx.lifecycle.viewModelScope
import com.ixlalin.common.base.BaseViewModel
import com.ixlalin.data.model.resume.entity.Template
import com.ixlalin.data.model.resume.entity.UserResume
import com.ixlalin.data.server.ServerUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

@HiltViewModel
class ResumesViewModel @Inject constructor(private val repository: ResumeRepository) : BaseViewModel() {

    /**
     * The callback fires only on an HTTP success with a non-null body whose status is
     * RESPONSE_CODE_SUCCESS; otherwise it is never called.
     */
    fun getTemplate(id: Int, languageId: Int = 1, callback: (List<Template>) -> Unit) {
        viewModelScope.launch(exceptionHandler) {
            viewProgress()
            val response = repository.getTemplate(id, languageId)
            if (response.isSuccessful) {
                response.body()?.let {
                    // An HTTP success alone is not enough, because the payload carries its own
                    // status code.
                    if (it.status == ServerUtils.RESPONSE_CODE_SUCCESS) {
                        callback(it.template)
                    }
                }
            }
            // Because this runs after the callback returns, the progress indicator stays visible
            // while the callback works.
            hideProgress()
        }
    }

    fun generatePDF(id: Int,
                    templateFormId: Int = 1,
                    type: String = "pdf",
                    languageId: Int = 1,
                    showTitle: Int = 1,
                    request: UserResume,
                    callback: (ResponseBody?) -> Unit) {
        viewModelScope.launch(exceptionHandler) {
            viewProgress()
            val response = repository.postResumePDF(id, templateFormId, type, languageId, showTitle, request)
            if (response.isSuccessful) {
                // Unlike getTemplate, no payload status is checked, and the body passed on may be
                // null even on success.
                callback(response.body())
            }
            hideProgress()
        }
    }
}
