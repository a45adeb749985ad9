/*
 * A view model for the subject module, built on a SubjectRepository-typed base view model with a
 * null argument.
 */
package com.edu.subject.vm;

import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.subject.model.repository.SubjectRepository;

public class SubjectVM extends BaseViewModel<SubjectRepository> {
    protected SubjectVM() {
        super(null);
    }
}
