/*
 * Builds PagesViewModel instances for Dagger. get fetches a PagesRepository from the stored
 * provider and passes it to newInstance, which just calls the constructor.
 */
package com.talnotec.upworker.feature.pages;

import com.talnotec.upworker.core.repository.PagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PagesViewModel_Factory implements Factory<PagesViewModel> {
  private final Provider<PagesRepository> pagesRepositoryProvider;

  public PagesViewModel_Factory(Provider<PagesRepository> pagesRepositoryProvider) {
    this.pagesRepositoryProvider = pagesRepositoryProvider;
  }

  @Override
  public PagesViewModel get() {
    // The provider is queried on every call. Whether view models share one PagesRepository depends
    // on how that provider is scoped.
    return newInstance(pagesRepositoryProvider.get());
  }

  public static PagesViewModel_Factory create(Provider<PagesRepository> pagesRepositoryProvider) {
    return new PagesViewModel_Factory(pagesRepositoryProvider);
  }

  public static PagesViewModel newInstance(PagesRepository pagesRepository) {
    return new PagesViewModel(pagesRepository);
  }
}
