package com.ixlalin.data.resume;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResumesViewModel_Factory implements Factory<ResumesViewModel> {
    private final Provider<ResumeRepository> repositoryProvider;

    public ResumesViewModel_Factory(Provider<ResumeRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ResumesViewModel get() {
        // Each get() builds a new ViewModel from a freshly resolved repository.
        return newInstance(repositoryProvider.get());
    }

    public static ResumesViewModel_Factory create(Provider<ResumeRepository> repositoryProvider) {
        return new ResumesViewModel_Factory(repositoryProvider);
    }

    /**
     * Constructs directly. This method does not check the repository for null.
     */
    public static ResumesViewModel newInstance(ResumeRepository repository) {
        return new ResumesViewModel(repository);
    }
}
