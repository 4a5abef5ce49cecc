/*
 * Injection hook that the singleton graph implements to fill NiaApplication's fields.
 */
package com.zalvomex;

public interface NiaApplication_GeneratedInjector {
  void injectNiaApplication(NiaApplication niaApplication);
}
