/*
 * Spring Data JPA repository of TestNote rows keyed by their String unid.
 */
package com.cynotra.lannister.test;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TestNoteRepository extends JpaRepository<TestNote, String> {
}
