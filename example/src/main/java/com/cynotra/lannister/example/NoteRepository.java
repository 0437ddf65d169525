/*
 * Spring Data JPA access to Note entities keyed by their String unid.
 */
package com.cynotra.lannister.example;

import org.springframework.data.jpa.repository.JpaRepository;

public interface NoteRepository extends JpaRepository<Note, String> {
}
